package unnamed;

import android.support.annotation.NonNull;

/**
 * What the profile creation form is given: the page that its taps go to.
 */
final class ProfileCreationConfig {
    @NonNull
    final PageHost listener;

    ProfileCreationConfig(@NonNull PageHost page) {
        this.listener = page;
    }
}
