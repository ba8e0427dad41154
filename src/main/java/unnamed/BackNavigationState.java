package unnamed;

import android.support.annotation.Nullable;

/**
 * What the app-update screen says and whether it may be left without updating.
 */
public final class BackNavigationState {
    /** Why to update; null shows the standard text. */
    @Nullable
    public final String message;
    /** A mandatory update hides the "not now" button. */
    public final boolean hideNotNowButton;

    public BackNavigationState(@Nullable String message, boolean hideNotNowButton) {
        this.message = message;
        this.hideNotNowButton = hideNotNowButton;
    }
}
