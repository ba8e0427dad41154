package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * The list of an artist's discography page.
 */
public abstract class ArtistPageAdapter extends RecyclerAdapter<RecyclerView.ViewHolder> implements PositionPredicate, ImpressionItem {
    /** Whether the list starts with its own header row; off when the page shows a hero header. */
    public boolean headerVisible = true;
}
