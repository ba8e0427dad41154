/*
 * Deferred action that, when performed, removes the user built from the captured id string from
 * its target; the Context is ignored.
 */
package unnamed;

import android.content.Context;

public final class StringNotifyAction extends ContextCallback {

    final ItemTarget target;
    final String value;

    public StringNotifyAction(ItemTarget target, String value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void perform(Context context) {
        target.remove(User.fromId(value));
    }
}
