package unnamed;

import android.support.annotation.NonNull;

/**
 * What the rows of a list of users do: a tap opens the user's profile, the follow button follows
 * the user.
 */
public interface FollowActions {
    void openProfile(@NonNull Artwork artwork);

    void onFollowClick(@NonNull Artwork artwork);
}
