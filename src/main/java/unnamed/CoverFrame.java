package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A row's cover: the picture (its first child, an ImageView) in a frame that can hold overlays.
 */
public final class CoverFrame extends FrameLayout {
    public CoverFrame(Context context) {
        super(context);
    }

    public CoverFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getCover() {
        return (ImageView) getChildAt(0);
    }
}
