/*
 * Declares how a router path starts a load, returning an optional handle, and later releases that
 * handle.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface RequestHandler {
  @Nullable
  Subscription handle(@NonNull MediaRequest request, @NonNull ResultCallback2 callback);
  void release(@NonNull Subscription subscription);
}
