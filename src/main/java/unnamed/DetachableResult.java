/*
 * Declares a list result that can be either detached or sent to its receiver.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

public interface DetachableResult<T> {

  void detach();
  void sendResult(@NonNull List<T> list);
}
