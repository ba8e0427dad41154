/*
 * Binds one row of a content page's list on top of the shared card binding: after the parent has
 * bound the item, it picks the picture's placeholder and shape and loads the picture into the
 * cover view. The two transformations and the fallback placeholder come in through the constructor
 * and are fixed for the holder's life.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.deezer.android.ui.recyclerview.widget.DynamicListItemView;

import java.util.List;

/**
 * Row of a content page's list: the picture (round for users, with rounded corners for the rest),
 * title and subtitle. Without a placeholder of the section, the row's own shows.
 */
public final class DynamicListItemHolder extends CardHolder {
    @NonNull
    private final BitmapTransformation cornerTransform;
    @NonNull
    private final BitmapTransformation circleTransform;
    @DrawableRes
    private final int placeholderRes;

    public DynamicListItemHolder(@NonNull Fragment fragment, @NonNull DynamicListItemView view, @NonNull ActionListener clickHandler, @NonNull IndexedTrackSource playing,
                                 @NonNull BitmapTransformation cornerTransform, @NonNull BitmapTransformation circleTransform, @DrawableRes int placeholderRes) {
        super(fragment, view, clickHandler, playing, null);
        this.cornerTransform = cornerTransform;
        this.circleTransform = circleTransform;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void bind(@NonNull ContentItem item, @Nullable Drawable placeholder, @NonNull List<Object> payloads) {
        super.bind(item, placeholder, payloads);
        if (cover != null) {
            // The section's placeholder wins; only when the section passes null is the holder's
            // own drawable resource looked up, once per bind.
            Drawable shown = placeholder != null ? placeholder : ContextCompat.getDrawable(itemView.getContext(), placeholderRes);
            // Only items of kind USER get the circle; every other kind, albums and playlists
            // included, gets the rounded-corner transformation.
            BitmapTransformation transform = item.getKind() == ContentKind.USER ? circleTransform : cornerTransform;
            // Only a GroupedItem carries a picture URL; for any other item null is passed, so the
            // load is left with just the placeholder.
            loadPicture(cover, item instanceof GroupedItem ? ((GroupedItem) item).pictureUrl : null, transform, shown);
        }
    }
}
