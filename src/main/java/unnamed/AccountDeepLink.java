package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Signs the user in again from a link (autolog): opens the main screen, which starts from the
 * session; the link is dropped while nobody is signed in.
 */
public final class AccountDeepLink extends DeepLink {
    AccountDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getMainActivity();
    }

    @Override
    protected final int getIntentFlags(Intent intent) {
        return Intent.FLAG_ACTIVITY_CLEAR_TASK;
    }

    @Override
    public final boolean requiresAuth() {
        return true;
    }
}
