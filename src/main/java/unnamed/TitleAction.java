/*
 * Deferred action that sets the captured title on its holder when performed; the Context is not
 * used.
 */
package unnamed;

import android.content.Context;

public final class TitleAction extends ContextCallback {

    final TitleHolder target;
    final String title;

    public TitleAction(TitleHolder target, String title) {
        this.target = target;
        this.title = title;
    }

    @Override
    public final void perform(Context context) {
        target.setTitle(title);
    }
}
