/*
 * Holds choices of one type for a list view and tracks the selected one. init creates the inner
 * Adapter and stores the context, and it must come first: until then adapter is null, so populate,
 * clear and setSelectedItem do nothing and getSelectedItem returns null. populate appends items,
 * marks each one enabled, tells the change listener, sets the selection and refreshes the view,
 * while clear empties it all. Subclasses build each row in bindView, which the adapter calls for
 * each item.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public abstract class AbstractChoicesProvider<T> {
    protected Context context;
    @Nullable
    public Adapter<T> adapter;
    @Nullable
    private ChangeListener<T> notifier;
    /**
     * Index into adapter.items of the chosen item, or -1 for none.
     */
    int selectedPosition = -1;
    /**
     * Lets setSelectedItem keep only entries that are instances of T.
     */
    @NonNull
    private Class<T> type;

    final class Adapter<T> extends ChoiceAdapterBase<T> implements ListAdapter {
        private AbstractChoicesProvider<T> provider;
        ArrayList<T> items;
        private LayoutInflater inflater;
        /**
         * Enabled flag per item; as a Hashtable it rejects null keys, so populate throws
         * NullPointerException on a null item.
         */
        Hashtable<T, Boolean> itemSet;
        boolean allItemsEnabled = true;

        public Adapter(Context context, AbstractChoicesProvider<T> provider) {
            super(context);
            this.provider = provider;
            this.items = new ArrayList();
            this.itemSet = new Hashtable();
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }

        public final boolean areAllItemsEnabled() {
            return this.allItemsEnabled;
        }

        public final boolean isEnabled(int position) {
            // An item missing from itemSet counts as disabled.
            Boolean isEnabled = this.itemSet.get(getItem(position));
            return isEnabled != null && isEnabled.booleanValue();
        }

        public final int getViewType(Section<T> section, int index) {
            return 0;
        }

        public final int getItemViewTypeCount() {
            return 1;
        }

        public final View getItemView(T item, int groupPosition, int itemPosition, View convertView, ViewGroup parent) {
            // Checks the selectedPosition row in the ListView when it isn't checked yet, so the
            // selection is shown again as rows are rebound.
            if ((parent instanceof ListView) && !((ListView) parent).isItemChecked(AbstractChoicesProvider.this.selectedPosition)) {
                ((ListView) parent).setItemChecked(AbstractChoicesProvider.this.selectedPosition, true);
            }
            return this.provider.bindView(this.inflater, item, convertView, parent);
        }

        public final View createTextItemView(Section<T> entry, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = this.inflater.inflate(2130968977, parent, false);
            }
            TextView text;
            // A layout whose view under this ID is not a TextView fails with the message below
            // rather than a bare cast error.
            try {
                text = (TextView) convertView.findViewById(2131756212);
            } catch (ClassCastException e) {
                throw new IllegalStateException("AbstractChoicesProvider.Adapter requires the resource ID to be a TextView", e);
            }
            text.setText(entry.caption);
            return convertView;
        }

        public final boolean hasStableItemIds() {
            return true;
        }

        public final ArrayList<Section<? extends T>> getEntries() {
            return super.sections;
        }
    }

    protected abstract View bindView(LayoutInflater layoutInflater, T t, View view, ViewGroup viewGroup);

    public abstract CharSequence getEmptyText();

    public abstract void refresh();

    public AbstractChoicesProvider(@Nullable ChangeListener<T> notifier, @NonNull Class<T> type) {
        ChangeListener<T> changeListener;
        // A null listener becomes a DefaultChangeListener, so notifier is set from here on.
        if (notifier == null) {
            changeListener = (ChangeListener<T>) new DefaultChangeListener(null);
        } else {
            changeListener = notifier;
        }
        this.notifier = changeListener;
        this.type = type;
    }

    public final void setSelectedItem(int id) {
        Object selection = null;
        // id is an adapter position; the entry there counts only if it is an item and an instance
        // of T, and its index in items becomes the selection.
        if (id >= 0 && this.adapter != null && this.adapter.isItem(id)) {
            Object entry = this.adapter.getItem(id);
            if (this.type.isInstance(entry)) {
                selection = this.type.cast(entry);
            }
        }
        if (selection != null) {
            int selectionPosition = this.adapter.items.indexOf(selection);
            setSelection(selectionPosition);
        }
    }

    public final void init(Context context) {
        this.adapter = new Adapter(context, this);
        this.context = context;
    }

    public final void populate(@Nullable List<? extends T> data, int selectedPosition) {
        if (this.adapter != null && data != null) {
            // Items are appended, so callers clear first to replace the list; a duplicate item is
            // listed twice but has one itemSet entry.
            for (T item : data) {
                Adapter adapter = this.adapter;
                adapter.items.add(item);
                adapter.itemSet.put(item, Boolean.valueOf(true));
            }
            if (this.notifier != null) {
                this.notifier.onItemsChanged(this.adapter.getEntries(), this.adapter.items);
            }
            // The selection is set before notifyDataSetChanged so the redrawn rows see it; an
            // out-of-range index clears it.
            setSelection(selectedPosition);
            this.adapter.notifyDataSetChanged();
        }
    }

    protected void setSelection(int index) {
        // Example: with 4 items, 3 is kept while 4 and -1 both give -1.
        if (index < 0 || this.adapter == null || index >= this.adapter.items.size()) {
            this.selectedPosition = -1;
        } else {
            this.selectedPosition = index;
        }
    }

    public final void clear() {
        if (this.adapter != null) {
            Adapter adapter = this.adapter;
            adapter.items.clear();
            adapter.itemSet.clear();
            this.selectedPosition = -1;
            adapter.allItemsEnabled = true;
            this.adapter.notifyDataSetInvalidated();
        }
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Nullable
    public final T getSelectedItem() {
        if (this.selectedPosition == -1 || this.adapter == null) {
            return null;
        }
        return this.adapter.items.get(this.selectedPosition);
    }
}
