package unnamed;

import java.util.List;

/**
 * Adapter whose rows are counted, typed and bound by its subclass, and which knows the state of
 * its content (for example 1 lines present, 4 no data, 16 an empty list): a change of state redraws
 * the rows.
 */
public abstract class RecyclerAdapterBase extends BaseRecyclerAdapter {
    private int state;

    public abstract int countItems();

    public abstract int getViewType(int position);

    @Override
    public final int getItemCount() {
        return countItems();
    }

    @Override
    public final int getItemViewType(int position) {
        return getViewType(position);
    }

    /**
     * Fills the row at the position; the base records the position under the row's item key.
     */
    public void bindItem(BaseRecyclerAdapter.ViewHolder viewHolder, int position, List<Object> payloads) {
        bindViewHolder(viewHolder, position, payloads);
    }

    public final void setState(int state) {
        if (this.state != state) {
            this.state = state;
            notifyDataSetChanged();
        }
    }
}
