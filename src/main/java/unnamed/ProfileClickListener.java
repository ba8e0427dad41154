package unnamed;

import android.support.annotation.NonNull;

/**
 * Hears the user pick a profile of the account's profile list, or ask to add one.
 */
public interface ProfileClickListener {
    void onClick(@NonNull Profile profile);

    void onAddProfile();
}
