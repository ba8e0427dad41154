/*
 * Deferred action that removes the cover's id for the current user from the lifecycle registry;
 * the user is read when performed.
 */
package unnamed;

import android.content.Context;

public final class UserAwareAction extends ContextCallback {

    final LifecycleRegistry lifecycle;
    final Cover cover;

    public UserAwareAction(LifecycleRegistry lifecycle, Cover cover) {
        this.lifecycle = lifecycle;
        this.cover = cover;
    }

    @Override
    public final void perform(Context context) {
        lifecycle.remove(AppConfig.currentUser(), cover.id());
    }
}
