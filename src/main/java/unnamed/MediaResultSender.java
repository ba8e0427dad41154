/*
 * Wraps a media-browser Result so that detach and sendResult each reach it at most once, because
 * the library Result throws on a repeated call.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserServiceCompat;

import java.util.List;

public final class MediaResultSender<T>
  implements DetachableResult<T> {

  @NonNull
        private final MediaBrowserServiceCompat.Result<List<T>> result;
  private boolean sent;
  private boolean detached;

  public MediaResultSender(@NonNull final MediaBrowserServiceCompat.Result<List<T>> result) {
    this.result = result;
  }

  @Override
  public final void detach() {
    if (!detached) {
      detached = true;
      result.detach();
    }
  }

  @Override
  public final void sendResult(@NonNull final List<T> list) {
    // The flag is set before forwarding, so any later call is dropped even if this one throws.
    if (!sent) {
      sent = true;
      result.sendResult(list);
    }
  }
}
