package unnamed;

/**
 * A {@link ProfileListener} that does nothing; a listener overrides what it hears.
 */
public abstract class ProfileListenerAdapter implements ProfileListener {
    @Override
    public void onProfileUpdated(Artwork profile) {
    }

    @Override
    public void onProfileFailed(String profileId, Failure failure) {
    }

    @Override
    public void onProfileRemoved(Artwork profile) {
    }

    @Override
    public void onProfileRemoveFailed(String profileId, Failure failure) {
    }
}
