/*
 * Deep link that opens the tab activity on tab 2, adding to the base extras and returning a fixed
 * flag value from getIntentFlags whatever the intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

public final class TabDeepLink extends DeepLink {

    TabDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        return activityRegistry.getTabActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("tab", 2);
    }

    @Override
    protected final int getIntentFlags(Intent intent) {
        return 67108864;
    }
}
