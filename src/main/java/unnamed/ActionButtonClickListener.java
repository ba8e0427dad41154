/*
 * Forwards a click on an ActionButton's view to that button's action listener and does nothing
 * when the listener is null.
 */
package unnamed;

import android.view.View;

final class ActionButtonClickListener implements View.OnClickListener {
    final ActionButton outer;

    ActionButtonClickListener(ActionButton actionButton) {
        outer = actionButton;
    }

    @Override
    public final void onClick(View view) {
        if (ActionButton.clickListenerOf(outer) != null) {
            ActionButton.clickListenerOf(outer).onActionClick();
        }
    }
}
