/*
 * Receives the outcome of a routed load, which is never null.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ResultCallback2 {
  void onResult(@NonNull LoadResult result);
}
