/*
 * Builds the app component from a module holder's preferences. Offline state is read and written
 * straight through those preferences. Login and readiness checks go through the session store
 * provider. The event logger is made on first request. Both store providers are built once in the
 * constructor, wrapped by DoubleCheck.provider, and their get methods read the store from the
 * preferences they copied at construction.
 */
package unnamed;

import javax.inject.Provider;

/**
 * The app component in the form the injection library generates: one provider per object,
 * reading the object from the builder's preferences ({@link SessionStoreProvider}, {@link
 * ConfigStoreProvider}) and made once, on first use.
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
        // The providers take the holder, not this component's field, and read holder.preferences
        // themselves, so they see the same preferences the constructor copied.
        sessionStoreProvider = DoubleCheck.provider(new SessionStoreProvider(this, holder));
        configStoreProvider = DoubleCheck.provider(new ConfigStoreProvider(this, holder));
    }

    @Override
    public final boolean isOffline() {
        return preferences.isOffline();
    }

    @Override
    public final boolean isLoggedIn() {
        return sessionStoreProvider.get().isLoggedIn();
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and each build a
     * logger; every caller gets the one instance.
     */
    @Override
    public final synchronized EventLogger getEventLogger() {
        if (eventLogger == null) {
            eventLogger = new EventLogger();
        }
        return eventLogger;
    }

    @Override
    public final boolean isReady() {
        // Readiness is exactly being logged in, asked of the session store on each call.
        return isLoggedIn();
    }

    @Override
    public final boolean hasNoNetwork() {
        // True only when ConnectionManager finds no connected active network, counting both Wi-Fi
        // and mobile.
        return !ConnectionManager.isOnline();
    }

    @Override
    public final void setOffline(boolean offline) {
        preferences.setOffline(offline);
    }

    static final class SessionStoreProvider implements Provider {
        final ModuleHolder holder;
        final ComponentImpl outer;
        private final Preferences preferences;

        SessionStoreProvider(ComponentImpl ComponentImpl, ModuleHolder moduleHolder) {
            outer = ComponentImpl;
            holder = moduleHolder;
            preferences = holder.preferences;
        }

        @Override
        public final Object get() {
            return (SessionStore) fde.a(preferences.getSessionStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static final class ConfigStoreProvider implements Provider {
        final ModuleHolder holder;
        final ComponentImpl outer;
        private final Preferences preferences;

        ConfigStoreProvider(ComponentImpl ComponentImpl, ModuleHolder moduleHolder) {
            outer = ComponentImpl;
            holder = moduleHolder;
            preferences = holder.preferences;
        }

        @Override
        public final Object get() {
            return (ConfigStore) fde.a(preferences.getConfigStore(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
