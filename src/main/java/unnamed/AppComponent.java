package unnamed;

/**
 * The app's account state as screens read it. The app makes one, through {@link ModuleHolder},
 * when its {@link Preferences} are first asked for it.
 */
public interface AppComponent {
    /**
     * Whether a user is signed in.
     */
    boolean isLoggedIn();

    /**
     * Whether the user put the app offline.
     */
    boolean isOffline();

    /**
     * The app's usage log.
     */
    EventLogger getEventLogger();

    /**
     * Whether the device has a network connection.
     */
    default boolean isOnline() {
        return ConnectionManager.isOnline();
    }

    /**
     * Whether the app can act for a user: someone is signed in.
     */
    boolean isReady();

    /**
     * Hands the receiver whether the app can act for a user ({@link #isReady()}), at once; the
     * subscription ends the hand-over.
     */
    default Subscription subscribe(final Callback2<Boolean> receiver) {
        receiver.onChanged(isReady());
        return new Subscription() {
            @Override
            public void dispose() {
            }
        };
    }

    /**
     * Whether the device has no network at all.
     */
    boolean hasNoNetwork();

    /**
     * Puts the app offline, or back online.
     */
    void setOffline(boolean offline);

    /** The sound's routes to other devices (cast); none can be reached in this build. */
    default CastController getMedia() {
        return new CastController();
    }

    /** The platform's audio settings (volume, focus). */
    default android.media.AudioManager getAudioManager() {
        return (android.media.AudioManager) deezer.android.app.DZMidlet.appContext.getSystemService(android.content.Context.AUDIO_SERVICE);
    }

    /** The ads of the player (sponsored tracks), on the app's event bus. */
    default AdContext getAdsManager() {
        return new AdContext(org.greenrobot.eventbus.EventBus.getDefault());
    }
}
