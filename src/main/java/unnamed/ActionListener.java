/*
 * Callback interface that receives an action with a context, two strings and a boolean flag.
 */
package unnamed;

import android.content.Context;

public interface ActionListener {
    void handleAction(Context context, String str, String str2, boolean z);
}
