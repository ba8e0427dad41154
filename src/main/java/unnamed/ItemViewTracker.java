package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts which entries of a list the user saw: a row that is tracked is reported once it is on
 * screen, under the statistics name that the list's adapter gives its position; each name once.
 */
public class ItemViewTracker {

    /**
     * The adapter's side: the statistics name of the entry at a position.
     */
    public interface Callback {
        @NonNull
        String sourceFor(int position);
    }

    private final Set<String> reported = new HashSet<>();
    private final View.OnAttachStateChangeListener onShown = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            report(view);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    };

    /**
     * Reports the row when it shows (at once if it is on screen already).
     */
    public void track(@NonNull View row) {
        row.removeOnAttachStateChangeListener(onShown);
        row.addOnAttachStateChangeListener(onShown);
        if (row.isAttachedToWindow()) {
            report(row);
        }
    }

    void report(@NonNull View row) {
        ViewParent parent = row.getParent();
        if (!(parent instanceof RecyclerView)) {
            return;
        }
        RecyclerView list = (RecyclerView) parent;
        int position = list.getChildAdapterPosition(row);
        if (position == RecyclerView.NO_POSITION || !(list.getAdapter() instanceof Callback)) {
            return;
        }
        String source = ((Callback) list.getAdapter()).sourceFor(position);
        if (reported.add(source)) {
            Analytics.logEvent("impression " + source);
        }
    }
}
