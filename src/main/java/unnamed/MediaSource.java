package unnamed;

import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;

/**
 * One folder of the media browser (car, watch): it sends the folder's items to the result once
 * they are known. What it starts to get them can be ended with the subscription it returns (null
 * when it starts nothing).
 */
public interface MediaSource {
    /** Where the browser's menu icons are found, by name. */
    Uri MENU_ICON_BASE_URI = MediaItemFactory.RESOURCE_BASE_URI;

    Subscription subscribe(DetachableResult<MediaBrowserCompat.MediaItem> result);

    void unsubscribe(Subscription subscription);
}
