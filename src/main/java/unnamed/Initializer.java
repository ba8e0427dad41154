package unnamed;

import android.content.Context;

/**
 * One module of the crash-reporting kit that AppInitializer starts. It reports the end of its
 * start to the callback, on whatever thread it finishes.
 */
public interface Initializer {
    void initialize(Context context, Callback<?> callback);
}
