/*
 * Shows a list of MenuAction entries as rows of a single view type, each displaying the action's
 * label. A tap on a row runs that action's callback, if it has one, and then calls open() on the
 * SearchController, if one was given. setItems and setActions both replace the whole list and
 * redraw every row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class ButtonListAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder> implements BaseViewHolder.Listener {
    private List<MenuAction> items;
    private SearchController listener;

    public ButtonListAdapter(List<MenuAction> actions, SearchController listener) {
        this.items = actions;
        this.listener = listener;
    }

    public final void setItems(List<MenuAction> actions) {
        this.items = actions;
        // The list reference is stored as given and every row is rebound, because no per-item
        // difference is worked out.
        notifyDataSetChanged();
    }

    /** The same as {@link #setItems}. */
    public final void setActions(List<MenuAction> actions) {
        setItems(actions);
    }

    @Override
    public final void bindViewHolder(BaseRecyclerAdapter.ViewHolder holder, int position, List<Object> payloads) {
        switch (holder.getItemViewType()) {
        case 2131755168:
            MenuItemHolder itemHolder = (MenuItemHolder) holder;
            // The position indexes items directly, since this adapter adds no extra rows and
            // getItemCount is simply items.size().
            MenuAction item = this.items.get(position);
            itemHolder.label.setText(item.label);
            break;
        default:
            break;
        }
        // The base binding runs after the label is set, whatever the view type.
        super.bindViewHolder(holder, position, payloads);
    }

    public final int getItemViewType(int position) {
        // Every row reports this same type, so the case in bindViewHolder matches each holder that
        // onCreateViewHolder builds.
        return 2131755168;
    }

    public final void onItemClick(int position) {
        // A null callback is skipped, but the listener is still opened; when both exist, the
        // callback runs first.
        MenuAction.ActionCallback cancel = this.items.get(position).callback;
        if (cancel != null) {
            cancel.execute();
        }
        if (this.listener != null) {
            this.listener.open();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerAdapter.ViewHolder viewHolder, int i, List list) {
        bindViewHolder((BaseRecyclerAdapter.ViewHolder) viewHolder, i, list);
    }

    public final BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with attachToRoot false so that RecyclerView can attach it itself.
        // The adapter is passed as the holder's listener, which is how clicks reach onItemClick.
        return new MenuItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2130968749, viewGroup, false), this);
    }
}
