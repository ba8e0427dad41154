package unnamed;

import android.support.annotation.NonNull;

/**
 * What a card's action does with the action's target (for example a page's path).
 */
public interface CardAction {
    void onAction(@NonNull String target);
}
