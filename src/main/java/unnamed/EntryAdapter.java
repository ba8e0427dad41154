/*
 * Fills the content part of a ListStateAdapter with one row per entry. The base class asks
 * getContentCount, createContentHolder and bindContent for the content rows. Each EntryHolder
 * passes taps, menu taps and long presses on its row to the EntryActions, along with the entry it
 * was last bound to.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a list of entries: the entry's name and a menu button. It shows the list it is
 * given, so changes to that list appear once the adapter is told.
 */
public final class EntryAdapter extends ListStateAdapter implements ImpressionItem {
    @NonNull
    private final EntryActions actions;
    @NonNull
    private final List<Entry> entries;
    @NonNull
    private final Context context;

    public EntryAdapter(@NonNull EntryActions actions, @NonNull List<Entry> entries, @NonNull Context context,
                        @NonNull PageListener pageListener) {
        // The page listener goes on to ListStateAdapter; this class keeps no other reference to
        // it.
        super(pageListener);
        this.actions = actions;
        // The list is kept as given, not copied, so every count and bind reads its current
        // contents.
        this.entries = entries;
        this.context = context;
    }

    /**
     * What the error state shows.
     */
    public final void setError(@Nullable ErrorItem error) {
        setErrorItem(error);
    }

    @Override
    protected final int getContentCount() {
        return entries.size();
    }

    @NonNull
    @Override
    protected final RecyclerView.ViewHolder createContentHolder(@NonNull ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(context).inflate(R.layout.item_row_entry, parent, false));
    }

    @Override
    protected final void bindContent(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((EntryHolder) holder).bind(entries.get(position));
    }

    @Nullable
    @Override
    public final String getImpressionId(int position) {
        // Only content rows have an id. Outside the content state, or for a position outside 0 to
        // size minus one (for example 3 with three entries), the result is null.
        return getState() == STATE_CONTENT && position >= 0 && position < entries.size() ? entries.get(position).id : null;
    }

    final class EntryHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final TextView title;
        private final View menu;
        /**
         * Holders are reused across positions, so this is replaced on every bind and clicks report
         * the row's current entry.
         */
        private Entry entry;

        EntryHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.item_title);
            this.menu = itemView.findViewById(R.id.item_menu);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // The menu button has its own click listener, so onClick tells it apart from the row
            // by comparing the clicked view.
            menu.setOnClickListener(this);
        }

        void bind(Entry entry) {
            this.entry = entry;
            title.setText(entry.name);
        }

        @Override
        public void onClick(View view) {
            if (view == menu) {
                actions.onEntryMenu(view, entry);
            } else {
                actions.openEntry(entry);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // The returned value tells Android whether the long press was consumed.
            return actions.onEntryLongClick(view, entry);
        }
    }
}
