/*
 * Applies the intent's player_expanded extra to the stored expanded state and removes the extra so
 * the same intent won't apply it twice.
 */
package unnamed;

import android.content.Intent;

public final class PlayerExpandedIntentHandler implements IntentHandler {
    @Override
    public final void handleIntent(Intent intent) {
        if (intent.hasExtra("player_expanded")) {
            boolean z = intent.getBooleanExtra("player_expanded", false);
            intent.removeExtra("player_expanded");
            PlayerStateController.setExpanded(z);
        }
    }
}
