/*
 * Receives a controller's state changes; callers must deliver them on the main thread.
 */
package unnamed;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

public interface ScrollEventListener {
	@MainThread
    void onStateChanged(@NonNull ScrollController sc, int state);
}
