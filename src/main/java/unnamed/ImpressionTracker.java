package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * The rows of a list with spaces between them: the list's adapter tells which rows take part
 * (a {@link PositionPredicate}); the space is {@link #spacing} pixels.
 *
 * <p>Minimal form for the decorated library list; the pages that track impressions add theirs.</p>
 */
public final class ImpressionTracker {
    @NonNull
    private final RecyclerView recycler;
    /** The space between two rows that take part, in pixels. */
    public int spacing;
    @Nullable
    private RecyclerView.Adapter adapter;

    public ImpressionTracker(@NonNull RecyclerView recycler) {
        this.recycler = recycler;
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recycler.invalidateItemDecorations();
    }

    /**
     * Whether the row at the position takes part: rows of an adapter that picks its rows, or all
     * rows of any other.
     */
    public boolean accepts(int position) {
        return adapter != null && position != RecyclerView.NO_POSITION
                && (!(adapter instanceof PositionPredicate) || ((PositionPredicate) adapter).accept(position));
    }
}
