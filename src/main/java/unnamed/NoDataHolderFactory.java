package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The row of a list that has no items to show: its message is set once, when the row is made.
 */
public final class NoDataHolderFactory {
    private NoDataHolderFactory() {
    }

    @NonNull
    public static ErrorMessageViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ErrorMessageViewHolder holder = ErrorMessageViewHolder.create(inflater, parent);
        holder.bind(R.drawable.list_no_data, Strings.get("nodata.items"));
        return holder;
    }
}
