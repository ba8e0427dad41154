/*
 * Handles an incoming Intent, such as reading and consuming its extras.
 */
package unnamed;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
