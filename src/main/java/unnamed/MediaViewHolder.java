/*
 * Fills one list row from a media item and routes taps on it. create inflates the full or compact
 * layout; bind then stores the item, sets the title and artist, loads the fallback picture when
 * the layout has a cover view, and tells the listener the item is shown. onClick hands the last
 * bound item to the presenter.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row of a media item: its picture, title and artist; the compact row leaves the picture out. A
 * tap opens the item through the presenter; each bind tells the listener that the item is shown.
 */
public final class MediaViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    @Nullable
    private final ImageView cover;
    @NonNull
    private final Fragment fragment;
    @NonNull
    private final ItemPresenter presenter;
    @NonNull
    private final ItemRowListener listener;
    @Nullable
    private MediaItem item;

    private MediaViewHolder(@NonNull View itemView, @NonNull Fragment fragment, @NonNull ItemPresenter presenter, @NonNull ItemRowListener listener) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.item_subtitle);
        // Null when the inflated layout has no cover view, as in the compact row, so bind skips
        // the picture.
        this.cover = (ImageView) itemView.findViewById(R.id.cover);
        this.fragment = fragment;
        this.presenter = presenter;
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @NonNull
    public static MediaViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull Fragment fragment, @NonNull ItemPresenter presenter, @NonNull ItemRowListener listener, boolean compact) {
        int layoutRes = compact ? R.layout.item_row_media_compact : R.layout.item_row_media;
        return new MediaViewHolder(inflater.inflate(layoutRes, parent, false), fragment, presenter, listener);
    }

    public final void bind(@NonNull MediaItem item) {
        this.item = item;
        this.boundItem = item;
        title.setText(item.getTitle());
        subtitle.setText(item.getArtistName());
        if (cover != null) {
            String url = item.getFallbackUrl();
            // Rows are recycled: clearing cancels a pending load for an earlier item, so its
            // picture can't land over this item's placeholder.
            if (TextUtils.isEmpty(url)) {
                Glide.clear(cover);
                cover.setImageResource(R.drawable.track_cover_placeholder);
            } else {
                // Loads stop with the fragment that shows the list.
                Glide.with(fragment).load(url).placeholder(R.drawable.track_cover_placeholder).into(cover);
            }
        }
        // Runs on every bind, so a row scrolled back into view reports its item again.
        listener.onItemShown(item);
    }

    @Override
    public void onClick(View view) {
        // Nothing is bound before the first bind, so a tap then does nothing.
        if (item != null) {
            presenter.onItemClick(fragment, item);
        }
    }
}
