/*
 * Deferred action that adds the captured string to its handler when performed; the Context is
 * ignored.
 */
package unnamed;

import android.content.Context;

public final class StringArgActionC extends ContextCallback {

    final StringHandler handler;
    final String value;

    public StringArgActionC(StringHandler handler, String value) {
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final void perform(Context context) {
        handler.add(value);
    }
}
