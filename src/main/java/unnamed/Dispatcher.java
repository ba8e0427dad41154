package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs result callbacks on the main thread, whichever request worker produced them.
 */
public class Dispatcher {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        handler.post(task);
    }
}
