package unnamed;

import android.support.annotation.DrawableRes;

/**
 * Gives a placeholder row the picture it shows while the real rows are not there yet.
 */
public interface PlaceholderFactory {
    @DrawableRes
    int getPlaceholderRes();
}
