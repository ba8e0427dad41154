/*
 * Deferred action that removes the captured value for whoever is the current user at perform time,
 * not at construction.
 */
package unnamed;

import android.content.Context;

public final class UserStringActionB extends ContextCallback {

    final UserStringTarget target;
    final String value;

    public UserStringActionB(UserStringTarget target, String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void perform(Context context) {
        target.remove(AppConfig.currentUser(), value);
    }
}
