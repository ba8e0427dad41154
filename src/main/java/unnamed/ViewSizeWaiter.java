/*
 * Reports a view's width and height to callbacks, either at once when both are usable or on the
 * first pre-draw pass where they become usable. The waiter keeps the pending callbacks and one
 * shared pre-draw listener, which holds the waiter only weakly. On each pre-draw the listener
 * measures again; once the size is valid, it runs and clears all pending callbacks and unregisters
 * itself, so a later whenSized can register a new one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ViewSizeWaiter {
    private static final String tag = ViewSizeWaiter.class.getSimpleName();

    private final View view;

    private final List<SizeCallback> pendingCallbacks = new ArrayList<>();
    private PreDrawListener preDrawListener;
    /**
     * Filled the first time resolveDimension needs it and kept for the waiter's whole life.
     */
    private Point displaySize;

    /**
     * @param view  A View to listen for size changes on.
     */
    public ViewSizeWaiter(View view) {
        this.view = view;
    }

    /**
     * The display size is cached, so if the screen changes during the lifetime of this object,
     * wrap_content resolves to a stale size, but anything else will be fine.
     */
    private int resolveDimension(int dim, boolean height) {
        // Any layout value other than WRAP_CONTENT is returned unchanged, so MATCH_PARENT (-1)
        // comes back negative and counts as not yet known.
        if (dim != LayoutParams.WRAP_CONTENT) {
            return dim;
        }
        if (displaySize == null) {
            WindowManager wm = (WindowManager) view.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Display.getSize needs API 13; older versions read the width and height separately.
            if (Build.VERSION.SDK_INT >= 13) {
                displaySize = new Point();
                display.getSize(displaySize);
            } else {
                displaySize = new Point(display.getWidth(), display.getHeight());
            }
        }
        return height ? displaySize.y : displaySize.x;
    }

    private static boolean isValidDimension(int dimen) {
        // A dimension of 0, or any negative value other than WRAP_CONTENT, means the size is not
        // yet known.
        return dimen > 0 || dimen == LayoutParams.WRAP_CONTENT;
    }

    private int measureWidth() {
        LayoutParams lp = view.getLayoutParams();
        // The laid-out size wins. Before layout the width is 0 and the layout params decide: 200
        // gives 200, WRAP_CONTENT gives the display width, and MATCH_PARENT gives -1, so the
        // caller waits.
        if (isValidDimension(view.getWidth())) {
            return view.getWidth();
        } else if (lp != null) {
            return resolveDimension(lp.width, false);
        }
        return 0;
    }

    private int measureHeight() {
        LayoutParams lp = view.getLayoutParams();
        if (isValidDimension(view.getHeight())) {
            return view.getHeight();
        } else if (lp != null) {
            return resolveDimension(lp.height, true);
        }
        return 0;
    }

    public final void whenSized(SizeCallback callback) {
        int width = measureWidth();
        int height = measureHeight();

        if (isValidDimension(width) && isValidDimension(height)) {
            callback.onSizeKnown(width, height);
        } else {
            // A callback that is already pending (compared with equals) is not added twice, so it
            // runs only once.
            if (!pendingCallbacks.contains(callback)) {
                pendingCallbacks.add(callback);
            }
            // Only one listener is registered at a time, however many callbacks are waiting.
            if (preDrawListener == null) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                preDrawListener = new PreDrawListener(this);
                viewTreeObserver.addOnPreDrawListener(preDrawListener);
            }
        }
    }

    static final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        private final WeakReference<ViewSizeWaiter> ownerRef;

        public PreDrawListener(ViewSizeWaiter owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public final boolean onPreDraw() {
            String logTag = tag;
            new StringBuilder(" OnGlobalLayoutListener called listener=").append(this);
            Log2.debug();
            // If the waiter has been collected, nothing happens and the listener stays registered.
            ViewSizeWaiter owner = ownerRef.get();
            if (owner != null) {
                if (!owner.pendingCallbacks.isEmpty()) {
                    int width = owner.measureWidth();
                    int height = owner.measureHeight();

                    if (isValidDimension(width) && isValidDimension(height)) {
                        for (SizeCallback cb : owner.pendingCallbacks) {
                            cb.onSizeKnown(width, height);
                        }
                        owner.pendingCallbacks.clear();

                        // The observer is fetched again because the one used at registration may
                        // no longer be alive, and removing a listener from a dead observer throws.
                        ViewTreeObserver observer = owner.view.getViewTreeObserver();
                        if (observer.isAlive()) {
                            observer.removeOnPreDrawListener(owner.preDrawListener);
                        }
                        owner.preDrawListener = null;
                    }
                }
            }
            // Returning true lets the current draw go ahead.
            return true;
        }
    }


    public interface SizeCallback {
        void onSizeKnown(int w, int h);
    }
}
