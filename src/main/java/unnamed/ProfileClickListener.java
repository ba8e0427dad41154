package unnamed;

import android.support.annotation.NonNull;

/**
 * Hears the user pick a profile of the account's profile list, ask to delete one (the mark that
 * edit mode shows on it) or ask to add one.
 */
public interface ProfileClickListener {
    /** The user picked the profile; a listener writes this form or {@link #onProfileSelected}. */
    default void onClick(@NonNull Profile profile) {
        onProfileSelected(profile);
    }

    /** The same as {@link #onClick}. */
    default void onProfileSelected(@NonNull Profile profile) {
    }

    default void onProfileDelete(@NonNull Profile profile) {
    }

    void onAddProfile();
}
