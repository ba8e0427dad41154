/*
 * Lists labeled entries, and clicking an entry runs its action, which starts an activity. Each row
 * is a TextView that shows the label. onItemClicked runs the action of the entry at the given
 * position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class PrototypesAdapter extends BaseRecyclerAdapter implements BaseViewHolderListener {
    @NonNull
    private final List<Item> items;

    /**
     * A row label together with the action that row runs.
     */
    public static final class Item {
        final Runnable action;
        final String label;

        private Item(String str, Runnable runnable) {
            action = runnable;
            label = str;
        }

        public static Item create(final String str, final Class cls, final Context context) {
            return new Item(str, new Runnable() {
                @Override
                public final void run() {
                    // Starts the activity class with the context that was captured when the item
                    // was created.
                    context.startActivity(new Intent(context, cls));
                }
            });
        }
    }

    public PrototypesAdapter(@NonNull List<Item> list) {
        this.items = list;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without being attached to the parent, because RecyclerView adds
        // the view itself. Its root must be a TextView for the cast to work.
        return new PrototypeViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(2130968928, parent, false), this);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        // Both binding entry points go through bind, so the text is set and positions are tracked
        // the same way in each.
        bind((PrototypeViewHolder) holder, position, payloads);
    }

    @Override
    public final void bindViewHolder(ViewHolder viewHolder, int i, List list) {
        bind((PrototypeViewHolder) viewHolder, i, list);
    }

    /**
     * Text is set before the base bindViewHolder records the position under its item key.
     */
    private void bind(PrototypeViewHolder holder, int i, List<Object> list) {
        ((TextView) holder.itemView).setText(this.items.get(i).label);
        super.bindViewHolder(holder, i, list);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final void onItemClicked(int i) {
        // The position has to be within items, otherwise get throws.
        this.items.get(i).action.run();
    }
}
