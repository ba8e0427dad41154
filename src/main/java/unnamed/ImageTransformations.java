/*
 * Turns a picture into a view-sized bitmap with rounded corners and an optional border. create
 * hands back a Bordered transform; the image loader calls its transform with the view's size,
 * which center-crops the source, paints it through a shader into a fresh ARGB_8888 bitmap, strokes
 * the border on top and returns the intermediate crop to the pool.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Picture transformations for the image loader (Glide 3).
 */
public final class ImageTransformations {
    private ImageTransformations() {
    }

    /**
     * Crops the picture to its view, gives it the shape (corners of the radius, in pixels) and
     * draws a border of the width (pixels) and colour inside its edge.
     */
    public static BitmapTransformation create(@NonNull Context context, int borderWidth, int borderRadius,
                                              @ColorInt int borderColor, @NonNull TransformationType type) {
        return new Bordered(context, borderWidth, borderRadius, borderColor, type);
    }

    /**
     * Always draws a rounded rectangle, whatever the type; a radius of 0 gives square corners.
     */
    static final class Bordered extends BitmapTransformation {
        private final int borderWidth;
        private final int radius;
        private final int borderColor;
        private final TransformationType type;

        Bordered(Context context, int borderWidth, int radius, int borderColor, TransformationType type) {
            super(context);
            this.borderWidth = borderWidth;
            this.radius = radius;
            this.borderColor = borderColor;
            this.type = type;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A bitmap may report no config, so ARGB_8888 stands in for it when the crop target is
            // taken from the pool.
            Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
            Bitmap cropped = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, config), toTransform, outWidth, outHeight);
            // The pool may have no bitmap of this size and config, so one is created when it
            // returns null.
            Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint picture = new Paint(Paint.ANTI_ALIAS_FLAG);
            picture.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            RectF bounds = new RectF(0, 0, outWidth, outHeight);
            // The shader fills the shape with the cropped picture, so the corners outside the
            // radius stay transparent.
            canvas.drawRoundRect(bounds, radius, radius, picture);
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                // A stroke is centred on its path, so insetting by half its width keeps it inside
                // the bitmap: a width of 4 insets by 2 and covers pixels 0 to 4 from each edge.
                float half = borderWidth / 2f;
                bounds.inset(half, half);
                canvas.drawRoundRect(bounds, radius, radius, border);
            }
            // centerCrop can return the source itself when it already has the size; only a
            // separate crop is handed back, and it is recycled if the pool refuses it.
            if (cropped != toTransform && !pool.put(cropped)) {
                cropped.recycle();
            }
            return result;
        }

        @Override
        public String getId() {
            // Every parameter is part of the id, so transforms set up differently never share a
            // cached result.
            return "ImageTransformations.Bordered(" + type + "," + borderWidth + "," + radius + "," + borderColor + ")";
        }
    }
}
