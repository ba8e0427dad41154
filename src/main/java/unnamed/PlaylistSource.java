package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * The header picture of an artist's discography page, built in the views that the page binds last.
 */
public class PlaylistSource extends ListSource<PlaylistEntry> {
    public PlaylistSource(@NonNull RecyclerView.OnScrollListener scrollListener) {
        super(scrollListener);
    }

    /**
     * Builds the picture in these header views from now on, in place of the ones bound before.
     */
    public final void setEntry(@NonNull PlaylistEntry entry) {
        binders.clear();
        binders.add(entry);
    }
}
