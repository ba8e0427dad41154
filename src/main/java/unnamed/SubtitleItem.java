package unnamed;

import android.support.annotation.NonNull;

/**
 * The page's subtitle line, under its header.
 */
public final class SubtitleItem extends TextRowItem {
    public SubtitleItem(@NonNull String subtitle) {
        super(subtitle);
    }
}
