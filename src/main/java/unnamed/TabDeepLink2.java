/*
 * Deep link to the tab screen that always writes tab value 2 into the Intent. It uses one fixed
 * flag value whatever the Intent holds.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

public final class TabDeepLink2 extends DeepLink {
    TabDeepLink2(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.tabActivity();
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
