/*
 * Loads the artwork of a player item's track into one image view with Glide. setPlaceholder shows
 * its drawable at once and keeps it for the next requests, so it must come before load for that
 * request to use it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Loads the cover of a player item into an image view, with a placeholder until it comes.
 */
public final class ArtworkLoader {
    @NonNull
    private final ImageView view;
    private Drawable placeholder;

    public ArtworkLoader(@NonNull ImageView view, byte type) {
        this.view = view;
    }

    public final void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        view.setImageDrawable(placeholder);
    }

    public final void load(@NonNull PlayerItem item, int width, int height, DiskCacheStrategy strategy, BitmapTransformation... transformations) {
        // The track is cast to Track2, so an item holding another track type throws here.
        DrawableRequestBuilder<Track2> request = Glide.with(view.getContext()).from(Track2.class).load((Track2) item.track)
                .diskCacheStrategy(strategy).placeholder(placeholder).bitmapTransform(transformations);
        // Unless both sizes are positive, Glide sizes the picture from the view.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(view);
    }
}
