package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * The view of a playlist page.
 */
public interface ProfileView {
    /**
     * What the page's list does for the page: it shows the tracks as they load, and the tab the
     * user picked.
     */
    interface Callbacks {
        /**
         * @param hasData whether the tracks were loaded (a loaded list may be empty)
         */
        void updateTracks(boolean hasData, @Nullable List<Song> tracks);

        void setTab(int position);
    }
}
