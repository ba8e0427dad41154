package unnamed;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the content that the user opened from a screen, for the screen's statistics.
 */
public interface ActionStore {
    void record(ContentItem item);

    /**
     * The content opened from the screen at the path (such as /album/3), in the order opened.
     */
    final class ForPath implements ActionStore {
        @NonNull
        public final String path;
        @NonNull
        public final List<ContentItem> opened = new ArrayList<ContentItem>();

        public ForPath(@NonNull String path) {
            this.path = path;
        }

        @Override
        public void record(ContentItem item) {
            opened.add(item);
        }
    }

    /**
     * The items that the user opened from a user's page, under the page's key ("profile/me" for
     * the user's own page); the page empties it each time it shows again.
     */
    final class ProfileActionStore implements ActionStore {
        @android.support.annotation.NonNull
        public final String key;
        final java.util.List<ContentItem> opened = new java.util.ArrayList<>();

        public ProfileActionStore(@android.support.annotation.NonNull String key) {
            this.key = key;
        }

        @Override
        public void record(ContentItem item) {
            opened.add(item);
        }

        public void clear() {
            opened.clear();
        }
    }
}
