package unnamed;

import android.support.annotation.NonNull;

/**
 * The text of a title row.
 */
public final class SubtitleSource {
    @NonNull
    public final String title;

    public SubtitleSource(@NonNull String title) {
        this.title = title;
    }
}
