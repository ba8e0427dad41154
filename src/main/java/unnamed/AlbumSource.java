package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * The header picture of an album page, built in the views that the page binds last.
 */
public class AlbumSource extends ListSource<AlbumHeroEntry> {
    public AlbumSource(@NonNull RecyclerView.OnScrollListener scrollListener) {
        super(scrollListener);
    }

    /**
     * Builds the picture in these header views from now on, in place of the ones bound before.
     */
    public final void setEntry(@NonNull AlbumHeroEntry entry) {
        binders.clear();
        binders.add(entry);
    }
}
