package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over items grouped in sections. Each section takes a caption row, unless its
 * caption is hidden, followed by one row per element; positions count both kinds of rows.
 * Subclasses make the rows' views.
 */
public abstract class ChoiceAdapterBase<T> extends BaseAdapter {
    protected final Context context;
    /**
     * The sections shown, in order; whoever changes them calls notifyDataSetChanged.
     */
    protected final ArrayList<Section<? extends T>> sections = new ArrayList<Section<? extends T>>();

    protected ChoiceAdapterBase(Context context) {
        this.context = context;
    }

    public abstract int getViewType(Section<T> section, int index);

    /**
     * The number of view types of element rows; caption rows take the type after them.
     */
    public abstract int getItemViewTypeCount();

    public abstract View getItemView(T item, int groupPosition, int itemPosition, View convertView, ViewGroup parent);

    public abstract View createTextItemView(Section<T> section, View convertView, ViewGroup parent);

    public abstract boolean hasStableItemIds();

    @Override
    public int getCount() {
        int count = 0;
        for (Section<? extends T> section : sections) {
            count += rowsOf(section);
        }
        return count;
    }

    /**
     * The element at the position, the {@link Section} for a caption row, or null past the end.
     */
    @Override
    public Object getItem(int position) {
        int[] place = locate(position);
        if (place == null) {
            return null;
        }
        Section<? extends T> section = sections.get(place[0]);
        return place[1] < 0 ? section : section.elements.get(place[1]);
    }

    /**
     * Whether the position holds an element rather than a caption row.
     */
    public boolean isItem(int position) {
        int[] place = locate(position);
        return place != null && place[1] >= 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return hasStableItemIds();
    }

    @Override
    public int getViewTypeCount() {
        return getItemViewTypeCount() + 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        int[] place = locate(position);
        if (place == null) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        if (place[1] < 0) {
            return getItemViewTypeCount();
        }
        return getViewType((Section<T>) sections.get(place[0]), place[1]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] place = locate(position);
        if (place == null) {
            throw new IndexOutOfBoundsException("No row " + position + " of " + getCount());
        }
        Section<T> section = (Section<T>) sections.get(place[0]);
        if (place[1] < 0) {
            return createTextItemView(section, convertView, parent);
        }
        return getItemView(section.elements.get(place[1]), place[0], place[1], convertView, parent);
    }

    private static int rowsOf(Section<?> section) {
        return (section.showCaption ? 1 : 0) + section.elements.size();
    }

    /**
     * The section index and the element index of a position (-1 for the caption row), or null
     * when the position is outside the list.
     */
    private int[] locate(int position) {
        if (position < 0) {
            return null;
        }
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            Section<? extends T> section = sections.get(i);
            int rows = rowsOf(section);
            if (position < start + rows) {
                int index = position - start - (section.showCaption ? 1 : 0);
                return new int[]{i, index};
            }
            start += rows;
        }
        return null;
    }
}
