/*
 * Deferred action that adds the captured value for whoever is the current user at perform time,
 * not at construction.
 */
package unnamed;

import android.content.Context;

public final class UserStringActionA extends ContextCallback {

    final UserStringTarget target;
    final String value;

    public UserStringActionA(UserStringTarget target, String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void perform(Context context) {
        target.add(AppConfig.currentUser(), value);
    }
}
