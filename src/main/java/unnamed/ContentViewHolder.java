package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row or card of a content item. A tap opens the item through the presenter; each bind tells the
 * listener that the item is shown.
 */
public final class ContentViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    /** View mode of a card in a grid; any other mode is a list row. */
    public static final int MODE_CARD = 1;

    @NonNull
    private final TextView title;
    @NonNull
    private final Fragment fragment;
    @NonNull
    private final ItemPresenter presenter;
    @NonNull
    private final ItemRowListener listener;
    @Nullable
    private ContentItem item;

    private ContentViewHolder(@NonNull View itemView, @NonNull Fragment fragment, @NonNull ItemPresenter presenter, @NonNull ItemRowListener listener) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.fragment = fragment;
        this.presenter = presenter;
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @NonNull
    public static ContentViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull Fragment fragment, @NonNull ItemPresenter presenter, @NonNull ItemRowListener listener, int viewMode) {
        int layoutRes = viewMode == MODE_CARD ? R.layout.item_card_content : R.layout.item_row_content;
        return new ContentViewHolder(inflater.inflate(layoutRes, parent, false), fragment, presenter, listener);
    }

    public final void bind(@NonNull ContentItem item) {
        this.item = item;
        this.boundItem = item;
        title.setText(item.getTitle());
        listener.onItemShown(item);
    }

    @Override
    public void onClick(View view) {
        if (item != null) {
            presenter.onItemClick(fragment, item);
        }
    }
}
