package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the rows of a page's track list: one row each, in the order of the content.
 */
public final class TrackSectionBuilder {
    @NonNull
    public List<Song> buildSections(@NonNull List<? extends Song> tracks) {
        return new ArrayList<Song>(tracks);
    }
}
