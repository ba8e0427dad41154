package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Binds the row of a library entry: its icon and name. A tap hands the entry's id to the listener.
 * A header row is the title of the rows under it, in the header layout.
 */
public final class LibrarySectionBinder implements ItemBinder<ItemSource2> {
    @NonNull
    private final BaseViewHolder.Listener listener;
    private final boolean header;

    public LibrarySectionBinder(@NonNull BaseViewHolder.Listener listener, boolean header) {
        this.listener = listener;
        this.header = header;
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        int layoutRes = header ? R.layout.row_library_header : R.layout.row_library_link;
        return new LibrarySectionHolder(inflater.inflate(layoutRes, parent, false), listener);
    }

    @Override
    public void bindViewHolder(ItemSource2 source, ViewHolder holder, List<Object> payloads) {
        ((LibrarySectionHolder) holder).bind(source);
    }
}
