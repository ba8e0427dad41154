/*
 * Holder pairing a nullable image object with a nullable image URL.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class ImageAttachment {

    @Nullable
    public ReloginFlow image;

    @Nullable
    public String imageUrl;

}
