package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops a picture to its view and rounds it: into a circle (artists, users) or with rounded
 * corners (covers). With a size, the picture is first cropped to that square size, whatever the
 * view's, so small cards load small pictures.
 */
public class ImageTransform extends BitmapTransformation {
    /** No size of its own: the picture takes the view's size. */
    static final int VIEW_SIZE = 0;

    private final int size;
    private final boolean circle;
    private final float cornerRadius;

    public ImageTransform(@NonNull Context context, int size, boolean circle) {
        super(context);
        this.size = size;
        this.circle = circle;
        this.cornerRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = size > 0 ? size : outWidth;
        int height = size > 0 ? size : outHeight;
        Bitmap cropped = TransformationUtils.centerCrop(pool.get(width, height, config(toTransform)), toTransform, width, height);
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        RectF bounds = new RectF(0, 0, width, height);
        if (circle) {
            canvas.drawOval(bounds, paint);
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
        if (cropped != toTransform && !pool.put(cropped)) {
            cropped.recycle();
        }
        return result;
    }

    private static Bitmap.Config config(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public String getId() {
        return "ImageTransform(" + size + "," + circle + ")";
    }
}
