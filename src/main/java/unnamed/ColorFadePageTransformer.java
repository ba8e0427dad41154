/*
 * Darkens pager pages as they move away from the centre by tinting a MinSizeSquareImageView inside
 * each page with a grey multiply filter. Filters for grey levels 178 to 254 are built once in the
 * constructor and looked up during transformPage, which therefore allocates no filters. install
 * attaches the transformer only on API 21 and above.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;

import com.deezer.android.ui.widget.imageview.MinSizeSquareImageView;

public final class ColorFadePageTransformer implements ViewPager.PageTransformer {

    private SparseArray<PorterDuffColorFilter> colorFilters = new SparseArray<>();

    ColorFadePageTransformer() {
        this.fillColorFilters();
    }

    private void fillColorFilters() {
        for (int i = 178; i < 255; i++) {
            int rgb = Color.rgb(i, i, i);
            colorFilters.append(i, new PorterDuffColorFilter(rgb, PorterDuff.Mode.MULTIPLY));
        }
    }

    public static void install(ViewPager pager) {
        if (Build.VERSION.SDK_INT >= 21) {
            pager.setPageTransformer(false, new ColorFadePageTransformer());
        }
    }

    public final void transformPage(View view, float position) {
        final int width = view.getWidth();
        // Shifts the position by the pager's right padding divided by the page width; a padding of
        // 100 on a width of 400 takes 0.25 off.
        float f = position - ((float) ((ViewPager) (Object) view.getParent()).getPaddingRight() / (float) width);
        MinSizeSquareImageView minSizeSquareImageView = (MinSizeSquareImageView) view.findViewById(2131756288);
        if (f >= -1.0f && f <= 1.0f) {
            // Maps distance from the centre to a grey level: f = ±0.5 gives 0.5 × 77 + 178 =
            // 216.5, which is cast to 216.
            int abs = (int) ((1.0f - Math.abs(f)) * 77.0f + 178.0f);
            PorterDuffColorFilter colorFilter = colorFilters.get(abs);
            minSizeSquareImageView.setColorFilter(colorFilter);
        } else {
            // Pages more than one width away get the darkest filter, level 178.
            final PorterDuffColorFilter filter = colorFilters.get(178);
            minSizeSquareImageView.setColorFilter(filter);
        }
    }
}
