package unnamed;

import android.support.annotation.NonNull;

/**
 * When list screens may offer their search filter, given the player: not while an ad plays, since
 * the ad then takes the user's attention and the screen.
 */
public final class FilterRule {
    public final boolean appliesTo(@NonNull DataSource player) {
        return !player.isAdPlaying();
    }
}
