package unnamed;

import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * A helper of a host screen ({@link ToolbarHost}) that follows the screen's start and stop and
 * gets the results of the activities started from it: it joins its host when it is made, and the
 * host relays those calls to it. (A page may hand one to its host too, see
 * {@link BaseFragment2#createAnimation}; by default a page has none.)
 */
public abstract class FragmentAnimation {
    /** The screen this helper works for; null when it was made without one. */
    @Nullable
    protected final ToolbarHost host;

    protected FragmentAnimation(@Nullable ToolbarHost host) {
        this.host = host;
        if (host != null) {
            host.addHelper(this);
        }
    }

    protected void onStart() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onStop() {
    }
}
