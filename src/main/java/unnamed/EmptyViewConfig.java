/*
 * Value type pairing a string key with a drawable for empty views; the of factory returns an
 * EmptyViewConfigValue, which rejects a null key.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public abstract class EmptyViewConfig {
    @NonNull
    public abstract String getEmptyViewStringId();

    @DrawableRes
    public abstract int getEmptyViewDrawableRes();

    @NonNull
    public static EmptyViewConfig of(@NonNull String emptyViewStringId, @DrawableRes int emptyViewDrawableRes) {
        return new EmptyViewConfigValue(emptyViewStringId, emptyViewDrawableRes);
    }
}
