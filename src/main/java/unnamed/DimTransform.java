package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * A cover with rounded corners, darkened so that the text written over it stays readable.
 */
public final class DimTransform extends ImageTransform {
    /** How dark the veil over the picture is, from 0 (none) to 255 (black). */
    static final int VEIL_ALPHA = 0x66;

    public DimTransform(@NonNull Context context) {
        super(context, VIEW_SIZE, false);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap rounded = super.transform(pool, toTransform, outWidth, outHeight);
        Bitmap result = rounded.isMutable() ? rounded : rounded.copy(Bitmap.Config.ARGB_8888, true);
        // The veil is drawn only where the picture is, so the rounded corners stay clear.
        new Canvas(result).drawColor(VEIL_ALPHA << 24, android.graphics.PorterDuff.Mode.SRC_ATOP);
        return result;
    }

    @Override
    public String getId() {
        return "DimTransform";
    }
}
