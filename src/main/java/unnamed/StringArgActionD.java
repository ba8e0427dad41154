/*
 * Deferred action that removes the captured string from its handler when performed; the Context is
 * ignored.
 */
package unnamed;

import android.content.Context;

public final class StringArgActionD extends ContextCallback {

    final StringHandler handler;
    final String value;

    public StringArgActionD(StringHandler handler, String value) {
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final void perform(Context context) {
        handler.remove(value);
    }
}
