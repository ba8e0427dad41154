package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Knows which rows of a list show content, from the list's adapter: its decorations space those
 * rows apart from the others.
 */
public final class ImpressionTracker {
    @NonNull
    private final RecyclerView list;
    @Nullable
    private ImpressionItem items;
    /** The side margin of the content rows, as the list's spacing decoration leaves it. */
    public int spacing;

    public ImpressionTracker(@NonNull RecyclerView list) {
        this.list = list;
    }

    /**
     * Follows the rows of this adapter from now on.
     */
    public final void track(@Nullable ImpressionItem items) {
        this.items = items;
        list.invalidateItemDecorations();
    }

    /**
     * Follows the rows of this adapter from now on: an adapter that gives its rows' content ids
     * tells them; one that picks its content rows ({@link PositionPredicate}) tells which.
     */
    public final void setAdapter(@Nullable final RecyclerView.Adapter adapter) {
        if (adapter instanceof PositionPredicate && !(adapter instanceof ImpressionItem)) {
            track(new ImpressionItem() {
                @Nullable
                @Override
                public String getImpressionId(int position) {
                    return ((PositionPredicate) adapter).accept(position) ? String.valueOf(position) : null;
                }
            });
        } else {
            track(adapter instanceof ImpressionItem ? (ImpressionItem) adapter : null);
        }
    }

    /**
     * Whether the row at the adapter position shows content; no row does before an adapter is
     * tracked.
     */
    public final boolean isContent(int position) {
        return items != null && position != RecyclerView.NO_POSITION && items.getImpressionId(position) != null;
    }
}
