package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * The picture transforms of the content cards.
 */
public final class ImageTransforms {
    private ImageTransforms() {
    }

    /**
     * Round (circle) or with rounded corners, at the view's size.
     */
    @NonNull
    public static ImageTransform create(@NonNull Context context, boolean circle) {
        return new ImageTransform(context, ImageTransform.VIEW_SIZE, circle);
    }

    /**
     * Round or with rounded corners, cropped to a square of the size (in pixels).
     */
    @NonNull
    public static ImageTransform create(@NonNull Context context, int size, boolean circle) {
        return new ImageTransform(context, size, circle);
    }

    @NonNull
    public static AccentTransform createAccent(@NonNull Context context) {
        return new AccentTransform(context, ContextCompat.getColor(context, R.color.card_accent));
    }

    @NonNull
    public static DimTransform createDimmed(@NonNull Context context) {
        return new DimTransform(context);
    }

    /**
     * The main picture of a radio card on small layouts: its cover, with rounded corners, at the
     * radio card's size.
     */
    @NonNull
    public static BitmapTransformation createPrimary(@NonNull Context context) {
        return new ImageTransform(context, context.getResources().getDimensionPixelSize(R.dimen.radio_card_picture_size), false);
    }

    /**
     * The second picture of a radio card on small layouts: the round picture of its artist, at the
     * radio card's size.
     */
    @NonNull
    public static BitmapTransformation createSecondary(@NonNull Context context) {
        return new ImageTransform(context, context.getResources().getDimensionPixelSize(R.dimen.radio_card_picture_size), true);
    }
}
