package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

/**
 * Card of a content page with a picture: the item's title, subtitle and picture (with the
 * section's placeholder until it loads, and the card's transform). Pictures load with the page's
 * Fragment, so they stop with it. A tap opens the item.
 */
public abstract class CardHolder extends ContentRowHolder {
    @NonNull
    protected final Fragment fragment;
    /** What the player plays, for the cards that show it. */
    @NonNull
    protected final IndexedTrackSource playing;
    @Nullable
    private final BitmapTransformation transform;
    @Nullable
    protected final ImageView cover;

    protected CardHolder(@NonNull Fragment fragment, @NonNull View itemView, @NonNull ActionListener clickHandler,
                         @NonNull IndexedTrackSource playing, @Nullable BitmapTransformation transform) {
        super(itemView, clickHandler);
        this.fragment = fragment;
        this.playing = playing;
        this.transform = transform;
        this.cover = (ImageView) itemView.findViewById(R.id.cover);
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        super.bind(item, placeholder, payloads);
        if (cover != null) {
            loadPicture(cover, item instanceof GroupedItem ? ((GroupedItem) item).pictureUrl : null, transform, placeholder);
        }
    }

    /**
     * Loads a picture of the card (nothing loads once the page's Fragment is gone).
     */
    protected final void loadPicture(@NonNull ImageView view, @Nullable String url, @Nullable BitmapTransformation transform, @Nullable Drawable placeholder) {
        if (fragment.getContext() == null) {
            return;
        }
        loadPicture(Glide.with(fragment), view, url, transform, placeholder);
    }
}
