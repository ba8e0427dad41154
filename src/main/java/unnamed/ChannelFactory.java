package unnamed;

import android.support.annotation.NonNull;

/**
 * Opens the channel whose card the user tapped.
 */
public interface ChannelFactory<T> {
    void onChannelClick(@NonNull T channel);
}
