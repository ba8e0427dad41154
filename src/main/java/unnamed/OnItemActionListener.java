/*
 * Callback that receives a track together with the view on which an action on it was triggered.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

public interface OnItemActionListener {
    void onItemAction(@NonNull Track2 track2, View view);
}
