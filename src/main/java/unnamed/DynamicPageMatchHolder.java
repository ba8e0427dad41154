package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.deezer.android.ui.DynamicPageMatchView;

/**
 * Card of a match (its teams, and its time or score); a tap opens it.
 */
public final class DynamicPageMatchHolder extends CardHolder {
    /** The large card of large screens. */
    public final boolean large;
    /** The card's view type. */
    public final int viewType;

    public DynamicPageMatchHolder(@NonNull Fragment fragment, @NonNull DynamicPageMatchView view, @NonNull ActionListener clickHandler,
                                  @NonNull IndexedTrackSource playing, boolean large, int viewType) {
        super(fragment, view, clickHandler, playing, null);
        this.large = large;
        this.viewType = viewType;
    }
}
