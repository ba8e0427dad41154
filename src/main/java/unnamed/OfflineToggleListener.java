package unnamed;

import android.support.annotation.NonNull;

/**
 * A page with the row that keeps its content on the device: the row's switch turned on or off
 * ({@link PlayableFactory#onCheckedChanged}) asks the page to keep or let go of it.
 */
public interface OfflineToggleListener extends TitleSource {
    /** Whether the page took the change. */
    boolean onSelectionToggled(boolean isSelected);

    @Override
    default void onCheckedChanged(@NonNull Playable playable, boolean checked) {
        onSelectionToggled(checked);
    }
}
