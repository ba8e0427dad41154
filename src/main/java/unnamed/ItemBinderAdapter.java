package unnamed;

import android.view.View;

/**
 * The rows that {@link ItemBinder}s make. A binder may name its holders by
 * {@link ItemBinderAdapter.ViewHolder} when it creates them; its bindViewHolder receives them as
 * ItemBinder's {@link unnamed.ViewHolder}, which this holder is.
 */
public final class ItemBinderAdapter {
    private ItemBinderAdapter() {
    }

    /**
     * Row holder made by an ItemBinder. It is a {@link BaseRecyclerAdapter.ViewHolder}, so the
     * adapters that host the binders can find the rows of an item and redraw them.
     */
    public static class ViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
