/*
 * Single-method callback that receives one result, which may be null.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface ResultCallback3<T> {
    void onResult(@Nullable T result);
}
