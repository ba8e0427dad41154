package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;


/**
 * Card with its picture as it is (no transform); a tap opens the item.
 */
public final class SimpleCardHolder extends CardHolder {
    /** The card's variant. */
    public final int variant;

    public SimpleCardHolder(@NonNull Fragment fragment, @NonNull View itemView, @NonNull ActionListener clickHandler,
                            @NonNull IndexedTrackSource playing, int variant) {
        super(fragment, itemView, clickHandler, playing, null);
        this.variant = variant;
    }
}
