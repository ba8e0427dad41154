/*
 * Mutable holder for a media item's title, alt text and URL, with autoplay and mute flags and a
 * maximum width.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class MediaAttachment {
    @Nullable
    public String title;
    @Nullable
    public String altText;
    
    @Nullable
    public String url;

    public boolean autoplay;
    public int maxWidth;
    public boolean muted;
}
