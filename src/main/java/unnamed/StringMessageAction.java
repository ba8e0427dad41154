/*
 * Deferred action that, when performed, adds the user built from the captured id string to its
 * target; the Context is ignored.
 */
package unnamed;

import android.content.Context;

public final class StringMessageAction extends ContextCallback {

    final ItemTarget target;
    final String value;

    public StringMessageAction(ItemTarget target, String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void perform(Context context) {
        target.add(User.fromId(value));
    }
}
