/*
 * Glide transformation that dims a cover for the player's background: red, green and blue are
 * scaled to 60 percent and alpha is kept, so white (255) becomes 153.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Darkens a cover to sit behind the player's controls and texts.
 */
public final class BackgroundTransformation extends BitmapTransformation {
    public BackgroundTransformation(Context context, byte type) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source's size, not outWidth and outHeight; a pooled bitmap of that
        // size is reused when there is one.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        ColorMatrix dim = new ColorMatrix();
        dim.setScale(0.6f, 0.6f, 0.6f, 1f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(dim));
        new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide keys its cache with this id, so cached results stay dimmed by the old factors
        // unless the id changes with them.
        return "BackgroundTransformation";
    }
}
