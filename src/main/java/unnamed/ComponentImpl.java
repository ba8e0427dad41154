package unnamed;

import javax.inject.Provider;

/**
 * The app component in the form the injection library generates: one provider per object,
 * reading the object from the builder's preferences ({@link ComponentImpl$1}, {@link
 * ComponentImpl$2}) and made once, on first use.
 */
final class ComponentImpl implements AppComponent {
    Provider<SessionStore> sessionStoreProvider;
    Provider<ConfigStore> configStoreProvider;

    private final Preferences preferences;
    private EventLogger eventLogger;

    ComponentImpl(ModuleHolder holder) {
        preferences = holder.preferences;
        initialize(holder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(ModuleHolder holder) {
        sessionStoreProvider = DoubleCheck.provider(new ComponentImpl$1(this, holder));
        configStoreProvider = DoubleCheck.provider(new ComponentImpl$2(this, holder));
    }

    @Override
    public final boolean isOffline() {
        return preferences.isOffline();
    }

    @Override
    public final boolean isLoggedIn() {
        return sessionStoreProvider.get().isLoggedIn();
    }

    @Override
    public final synchronized EventLogger getEventLogger() {
        if (eventLogger == null) {
            eventLogger = new EventLogger();
        }
        return eventLogger;
    }

    @Override
    public final boolean isReady() {
        return isLoggedIn();
    }

    @Override
    public final boolean hasNoNetwork() {
        return !ConnectionManager.isOnline();
    }

    @Override
    public final void setOffline(boolean offline) {
        preferences.setOffline(offline);
    }
}
