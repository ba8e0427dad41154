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
}
