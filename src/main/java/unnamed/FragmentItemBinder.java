/*
 * Creates content rows tied to a fragment, presenter and row listener, and binds each ContentItem
 * by delegating to the holder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public final class FragmentItemBinder implements ItemBinder<ContentItem> {
    /**
     * Package-visible and not final; it starts at 0 and is read only in createViewHolder, so a
     * change applies to holders created later, not to ones already built.
     */
    int viewMode;
    @NonNull
    private final ItemPresenter presenter;
    @NonNull
    private final Fragment fragment;
    @NonNull
    private final ItemRowListener listener;

    public FragmentItemBinder(@NonNull ItemPresenter presenter, @NonNull Fragment fragment, @NonNull ItemRowListener listener) {
        this.presenter = presenter;
        this.fragment = fragment;
        this.listener = listener;
        this.viewMode = 0;
    }

    public final ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return ContentViewHolder.create(inflater, parent, this.fragment, this.presenter, this.listener, this.viewMode);
    }

    public final void bindViewHolder(ContentItem contentItem, ViewHolder holder, List<Object> payloads) {
        ContentViewHolder row = (ContentViewHolder) holder;
        row.bind(contentItem);
    }
}
