package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Something the user can ask to reload.
 */
public interface Refresher {
    void refresh();

    /**
     * Pulling the layout down calls the listener.
     */
    static void setListener(@NonNull SwipeRefreshLayout layout, @Nullable SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }

    /**
     * Moves the layout's refresh indicator to start at the offset (its pull distance stays), and
     * lets the user pull only while visible.
     */
    static void setOffset(@NonNull SwipeRefreshLayout layout, boolean visible, int offset) {
        int distance = layout.getProgressViewEndOffset() - layout.getProgressViewStartOffset();
        layout.setProgressViewOffset(false, offset, offset + distance);
        layout.setEnabled(visible);
    }
}
