package unnamed;

import android.support.annotation.NonNull;
import android.widget.FrameLayout;

/**
 * The ad slot of a page's list: the page loads its ad into the slot's layout.
 */
public interface PageHandler {
    void bindFilterLayout(@NonNull FrameLayout layout);
}
