package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

/**
 * A music genre; a live one (a radio station) also has its stream addresses, by quality.
 */
public class Genre {
    /** The server's id; it also names the genre's picture. */
    public String id;

    public final String getId() {
        return id;
    }

    /** The genre's name. */
    public String title = "";
    @Nullable
    public String description;
    /** The md5 of the genre's cover; null when it has none. */
    @Nullable
    public String coverMd5;
    /** Whether the genre's station is on air. */
    public boolean live;
    /** The station's stream addresses by quality; empty for a genre with no station. */
    @NonNull
    public final SparseArray<String> streamUrls = new SparseArray<>();

    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }

    @Nullable
    public final String getCoverMd5() {
        return coverMd5;
    }

    public final boolean isLive() {
        return live;
    }

    /** The genre as an entry of a list. */
    public static final class Entry {
        @NonNull
        private final Genre genre;

        public Entry(@NonNull Genre genre) {
            this.genre = genre;
        }

        @NonNull
        public final Genre getGenre() {
            return genre;
        }
    }
}
