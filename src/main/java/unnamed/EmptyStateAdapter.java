/*
 * Wraps an ItemsAdapter and shows either its rows or a single row holding the empty text,
 * depending on one flag. An observer built around this adapter is registered on the inner adapter.
 * The package-level static helpers let other classes read the wrapped adapter, listener and tag
 * and switch the flag, each switch followed by notifyDataSetChanged so the list redraws.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list's items, or one row with the empty text while it has no real content. The list's
 * changes switch between the two; a tap on the empty row goes to the state listener.
 */
public final class EmptyStateAdapter extends BaseAdapter {
    private static final String TAG = EmptyStateAdapter.class.getSimpleName();

    /**
     * Hears the user tap the empty row (for example to load the list again).
     */
    public interface StateListener {
        void onEmpty();
    }

    @NonNull
    private final ItemsAdapter adapter;
    @NonNull
    private final CharSequence emptyText;
    @Nullable
    private final StateListener stateListener;
    /**
     * Starts true, so a new adapter shows the single empty row even if the inner list already has
     * items, until showItems is called.
     */
    private boolean showingEmpty = true;

    public EmptyStateAdapter(@NonNull ItemsAdapter adapter, @NonNull CharSequence emptyText, @Nullable StateListener stateListener) {
        this.adapter = adapter;
        this.emptyText = emptyText;
        this.stateListener = stateListener;
        // The observer is registered on the inner adapter, not on this one, so it hears each
        // change that ItemsAdapter's owner notifies.
        adapter.registerDataSetObserver(new AdapterObserver(this));
    }

    static String tag() {
        return TAG;
    }

    static ItemsAdapter adapterOf(EmptyStateAdapter owner) {
        return owner.adapter;
    }

    static StateListener stateListenerOf(EmptyStateAdapter owner) {
        return owner.stateListener;
    }

    static void showItems(EmptyStateAdapter owner) {
        owner.showingEmpty = false;
        owner.notifyDataSetChanged();
    }

    static void showEmpty(EmptyStateAdapter owner) {
        owner.showingEmpty = true;
        owner.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // While empty the count is 1 whatever the inner adapter holds: three inner items still
        // give one row.
        return showingEmpty ? 1 : adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return showingEmpty ? emptyText : adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows move and are not stable.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep the list from recycling an item row as the empty row or the reverse;
        // types must stay within 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return showingEmpty ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!showingEmpty) {
            return adapter.getView(position, convertView, parent);
        }
        // Because of the separate view type, a convertView here was made for the empty row, so the
        // cast to TextView holds.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(emptyText);
        // A new listener bound to this adapter is set on each bind; it is the path from a tap on
        // the empty row to the state listener.
        view.setOnClickListener(new EmptyClickListener(this));
        return view;
    }

    /**
     * The items of the list, one text row each; whoever changes the items notifies the change.
     */
    public static final class ItemsAdapter extends BaseAdapter {
        @NonNull
        public final List<AdapterItem> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public AdapterItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
            // Each row shows only the item's label, in the platform's one-line list layout.
            view.setText(items.get(position).label);
            return view;
        }
    }
}
