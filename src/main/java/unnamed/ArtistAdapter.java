package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * The list of an artist page.
 */
public abstract class ArtistAdapter extends RecyclerAdapter<RecyclerView.ViewHolder> implements PositionPredicate, ImpressionItem {
    /**
     * Whether the list shows its loading row while the content loads; a page that shows the
     * loading in its header switches it off.
     */
    public boolean ready = true;
}
