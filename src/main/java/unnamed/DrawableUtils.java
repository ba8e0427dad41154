/*
 * Drawable helpers: load a resource drawable with a tint applied, and inset the second layer of a
 * layer drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public final class DrawableUtils {
    public static Drawable getTintedDrawable(Context context, @DrawableRes int drawableId,
                                             @ColorInt int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    public static void setHalfLayerInset(@NonNull LayerDrawable layerDrawable, int left, int top) {
        // The insets are integer halves applied on both sides: left 10 and top 7 give insets of 5
        // horizontally and 3 vertically. Index 1 is the second layer, so the drawable needs at
        // least two layers.
        int xInset = left / 2;
        int yInset = top / 2;
        layerDrawable.setLayerInset(1, xInset, yInset, xInset, yInset);
    }
}
