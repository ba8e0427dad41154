package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The choices of a tabbed screen ({@link TabbedScreen}), one tab each, titled by the choice's
 * text. It shows the list it is given, so changes to that list appear after
 * {@link #notifyDataSetChanged()}.
 */
public final class Pager<T> extends BaseAdapter {
    @NonNull
    private final List<T> choices;

    public Pager(@NonNull List<T> choices) {
        this.choices = choices;
    }

    @Override
    public int getCount() {
        return choices.size();
    }

    @Override
    public T getItem(int position) {
        return choices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(String.valueOf(choices.get(position)));
        return view;
    }

    /** Shows these choices in place of those shown. */
    public final void setItems(@NonNull List<T> items) {
        choices.clear();
        choices.addAll(items);
        notifyDataSetChanged();
    }
}
