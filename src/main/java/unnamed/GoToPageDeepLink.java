/*
 * Base for deep links that open the go-to-page screen. Each subclass supplies a page-type number
 * that is written into the Intent, and none of these links count as playable.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

public abstract class GoToPageDeepLink extends DeepLink {
    GoToPageDeepLink(Uri uri) {
        super(uri);
    }

    GoToPageDeepLink(GoToPageDeepLinkBuilder builder) {
        super(builder);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.goToPageActivity();
    }

    @Override
    public final boolean isPlayable() {
        return false;
    }

    protected abstract int getPageType();

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // getPageType is read on each fill, so the subclass's value is what tells these links
        // apart in the Intent.
        intent.putExtra("intent_go_to_page", this.getPageType());
    }

    @Override
    protected int getIntentFlags(Intent intent) {
        // Returns the same fixed flag value for every Intent and ignores the argument. Subclasses
        // may override it because it is not final.
        return 32768;
    }

    public abstract static class GoToPageDeepLinkBuilder extends Builder<GoToPageDeepLinkBuilder> {
    }
}
