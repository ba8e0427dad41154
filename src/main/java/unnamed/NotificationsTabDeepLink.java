/*
 * Opens the registry's tab activity with sub page "notifications" and the extra "tab" = 2, using
 * the clear-top flag.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Opens the notifications of the feed tab (tab 2, sub page "notifications").
 */
public final class NotificationsTabDeepLink extends DeepLink {
    NotificationsTabDeepLink(@NonNull Uri uri) {
        super(uri);
        subPage = "notifications";
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getTabActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // This is put after super, so it replaces any "tab" extra that the base added.
        intent.putExtra("tab", 2);
    }

    @Override
    protected final int getIntentFlags(Intent intent) {
        // The given intent is ignored; every launch clears the activities above an existing tab
        // activity.
        return Intent.FLAG_ACTIVITY_CLEAR_TOP;
    }
}
