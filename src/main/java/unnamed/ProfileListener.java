package unnamed;

/**
 * Hears what happens to the profiles of the {@link ProfileRepository}: one changed (it was
 * followed or unfollowed, for example), or a change failed; one was removed, or its removal failed.
 */
public interface ProfileListener {
    void onProfileUpdated(Artwork profile);

    void onProfileFailed(String profileId, Failure failure);

    void onProfileRemoved(Artwork profile);

    void onProfileRemoveFailed(String profileId, Failure failure);
}
