/*
 * Binds the row at the head of a page's list. createViewHolder inflates the row, labels it with
 * the upper-case filter string and sends each tap to listener.clearFilter().
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The row at the head of a page's list that opens its search ("FILTER"): a tap hands it to the
 * listener.
 */
final class FilterRowBinder implements ItemBinder<Object> {
    @NonNull
    private final FilterListener listener;

    FilterRowBinder(@NonNull FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemBinderAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View row = inflater.inflate(R.layout.row_list_filter, parent, false);
        ((TextView) row.findViewById(R.id.item_title)).setText(Strings.get("action.filter.uppercase"));
        // The listener is set once, when the holder is created, because binding passes nothing to
        // the row.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clearFilter();
            }
        });
        return new ItemBinderAdapter.ViewHolder(row);
    }

    /**
     * Left empty because the row's content never changes with the item.
     */
    @Override
    public void bindViewHolder(Object item, unnamed.ViewHolder holder, List<Object> payloads) {
    }
}
