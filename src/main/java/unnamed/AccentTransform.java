/*
 * Tints a cover with one colour: the parent transform's bitmap is drawn through a multiply filter
 * onto a new bitmap, and the in-between bitmap is given back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A cover with rounded corners, tinted with the accent colour (the cards that stand out in their
 * section).
 */
public final class AccentTransform extends ImageTransform {
    @ColorInt
    private final int accent;

    public AccentTransform(@NonNull Context context, @ColorInt int accent) {
        super(context, VIEW_SIZE, false);
        this.accent = accent;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap rounded = super.transform(pool, toTransform, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Multiply scales each channel by the accent's, so white pixels take the accent colour and
        // black ones stay black.
        paint.setColorFilter(new PorterDuffColorFilter(accent, PorterDuff.Mode.MULTIPLY));
        Bitmap result = Bitmap.createBitmap(rounded.getWidth(), rounded.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(rounded, 0, 0, paint);
        // A pool that refuses the in-between bitmap leaves it to be recycled here.
        if (!pool.put(rounded)) {
            rounded.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The accent is part of the id, so different tints are cached apart.
        return "AccentTransform(" + accent + ")";
    }
}
