/*
 * Gives a library row's icon in one of two ways: a fixed drawable, or the entry's own icon
 * resource tinted for the background. Callers pass the context and the entry to getDrawable, and
 * either form may return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

/**
 * The icon on the row of a library entry.
 */
public abstract class SourceIcon {

    @Nullable
    public abstract Drawable getDrawable(@NonNull Context context, @NonNull ItemSource2 source);

    /**
     * A picture of its own.
     */
    public static final class DrawableIcon extends SourceIcon {
        @Nullable
        private final Drawable drawable;

        public DrawableIcon(@Nullable Drawable drawable) {
            this.drawable = drawable;
        }

        @Nullable
        @Override
        public Drawable getDrawable(@NonNull Context context, @NonNull ItemSource2 source) {
            return drawable;
        }
    }

    /**
     * The entry's own icon, light (variant 1, for dark backgrounds) or dark (variant 0).
     */
    public static final class ResourceIcon extends SourceIcon {
        private final int variant;

        public ResourceIcon(int variant) {
            this.variant = variant;
        }

        @Nullable
        @Override
        public Drawable getDrawable(@NonNull Context context, @NonNull ItemSource2 source) {
            // Returns null when no drawable is loaded for the entry's icon resource.
            Drawable drawable = ContextCompat.getDrawable(context, source.getIconRes());
            if (drawable == null) {
                return null;
            }
            // Mutating keeps the tint on this drawable alone; drawables loaded from one resource
            // share state, so without it every row using that icon would change colour.
            drawable = drawable.mutate();
            // Any variant other than 1, such as 0 or 2, gets the dark colour.
            int colorRes = variant == 1 ? R.color.library_icon_light : R.color.library_icon_dark;
            drawable.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
            return drawable;
        }
    }
}
