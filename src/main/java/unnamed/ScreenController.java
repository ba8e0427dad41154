/*
 * Base for controllers of a page header. Subclasses build the header in createFragment and pair
 * onResume with onPause. refreshHost asks the host to redraw its header and skips the call once
 * the activity is destroyed.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ScreenController {
    public abstract void onPause();

    public abstract void onResume();

    @Nullable
    public abstract PageHeader createFragment();

    @NonNull
    private final ToolbarHost activity;

    public ScreenController(@NonNull ToolbarHost activity) {
        this.activity = activity;
    }

    protected final void refreshHost() {
        if (!ActivityStateUtils.isDestroyed(activity)) {
            activity.invalidateHeader();
        }
    }
}
