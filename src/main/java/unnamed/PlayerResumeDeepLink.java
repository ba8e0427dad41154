/*
 * Deep link that opens no screen. Opening it logs and asks the connection manager to resume
 * playback, so it always reports needing the network. Its builder returns a bare instance.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public final class PlayerResumeDeepLink extends DeepLink {
    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry activityRegistry) {
        Log2.info();
        ConnectionManager.resumePlayback(true, false);
    }

    @Override
    public final boolean requiresNetwork() {
        return true;
    }

    public static final class Builder extends DeepLink.Builder {
        @Override
        @NonNull
        public final PlayerResumeDeepLink build() {
            return new PlayerResumeDeepLink();
        }
    }

}
