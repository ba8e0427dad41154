package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows a no-results search message: each bind passes a fixed drawable and the string resolved for
 * the key nodata.search, whatever the item.
 */
public final class NoDataBinder implements ItemBinder<Object> {
    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ErrorMessageViewHolder.create(inflater, parent);
    }

    public final void bindViewHolder(Object item, ViewHolder holder, List<Object> payloads) {
        ErrorMessageViewHolder row = (ErrorMessageViewHolder) holder;
        row.bind(R.drawable.ic_nodata_search, Strings.get("nodata.search"));
    }
}
