package unnamed;

import com.deezer.core.data.model.policy.LicenceParser;

import deezer.android.app.DZMidlet;

/**
 * The current user's account and the app's options for it.
 */
public final class AppConfig {
    private static UserSession user = new User();
    private static AudioQualityOptions audioOptions;
    private static final AppConfig instance = new AppConfig();
    private static final UserFeatures features = new UserFeatures();

    /**
     * The id of the user that signed in on this device, set by the sign-in; empty when nobody
     * did. The open session must be this user's (see {@link UserSession#isValid}).
     */
    public static String userId = "";

    /** The app's id, as the server's web pages are told it (the application id of the build). */
    public static final String appId = "unnamed.app";

    /** The kinds of network that the app may use at all. */
    public static NetworkSettings networkConfig = new NetworkSettings();

    /** The kinds of network that the user lets the app use. */
    public final NetworkSettings settings = new NetworkSettings();

    /**
     * The label of the sign-up form's submit button when a user is already signed in and adds
     * an email and password to the account; the flow that shows the form sets it.
     */
    public String submitText = "";

    /**
     * The user's country (a two-letter code) as the server gave it; empty until it did.
     */
    public volatile String country = "";

    /** How many profiles the account may have besides the master's, from the server. */
    public volatile int maxProfiles;

    /** How many devices the user's offer lets link (0 or less: no limit), from the user data. */
    public volatile int maxDevices;

    private static final NetworkState networkState = new NetworkState();
    private static Credentials credentials = new Credentials();

    private AppConfig() {
    }

    /**
     * Whether the current user's offer allows the level ({@link UserSession#hasAccess}).
     */
    public final boolean hasAccess(AccessLevel level) {
        return getUser().hasAccess(level);
    }

    /**
     * The state of the session's connection to the server.
     */
    public static NetworkState getNetworkState() {
        return networkState;
    }

    /**
     * Makes the session the current one: the server calls that follow are made for its user.
     */
    public static void setSession(UserSession session) {
        user = session;
    }

    /**
     * After the session changed: the server's answers kept for the old one are forgotten, so the
     * next calls get the current session's (see {@link ConnectionManager#reconnect()}).
     */
    public static void refreshSession() {
        ConnectionManager.reconnect();
    }

    /**
     * The account that signed in on this device (its id is {@link #userId}).
     */
    public static AppConfig getAccount() {
        return instance;
    }

    /**
     * The user's options in the app, such as the user's {@link #country}.
     */
    public static AppConfig getPreferences() {
        return instance;
    }

    /**
     * The language the app shows on this device, as it is now.
     */
    public static DeviceLocale getDeviceInfo() {
        return new DeviceLocale(Translations.getLocale());
    }

    /**
     * What the user signed in with on this device.
     */
    public static Credentials getCredentials() {
        return credentials;
    }

    /** The session token of the last sign-in on this device; null while nobody signed in. */
    public static String getToken() {
        return getCredentials().token;
    }

    public static UserSession getUser() {
        return user;
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /** The current user, the same as {@link #getUser()}. */
    public static UserSession currentUser() {
        return user;
    }

    /**
     * The signed-in user's session; its id is empty when nobody is signed in.
     */
    public static UserSession getSession() {
        return user;
    }

    /** The id of the signed-in user, as {@link #getUserId()}. */
    public static String getCurrentUser() {
        return getUserId();
    }

    /** The same as {@link #getUserId()}: the profile signed in now. */
    public static String getCurrentUserId() {
        return getUserId();
    }

    public static String getUserId() {
        return user.getId();
    }

    public static synchronized AudioQualityOptions getAudioOptions() {
        if (audioOptions == null) {
            audioOptions = new AudioQualityOptions();
        }
        return audioOptions;
    }

    /**
     * What the current user's offer brings (ads for the free tier).
     */
    public static UserFeatures getFeatures() {
        return features;
    }

    /**
     * The current user's licence and trial eligibility, read from the user's data as it is now.
     */
    public static LicenceParser getLicence() {
        UserData data = AppComponents.getPreferences(DZMidlet.instance).getDataStore().userData;
        return new LicenceParser(data == null ? null : data.settings,
                data == null || data.offerEligibilities == null ? null : data.offerEligibilities.value);
    }

    /**
     * The same as {@link #getLicence()}: the current licence is read from it.
     */
    public static LicenceParser getLicencePolicy() {
        return getLicence();
    }

    /**
     * Forgets the signed-in user, as after a logout.
     */
    public static void reset() {
        user = new User();
        userId = "";
        credentials = new Credentials();
        profile.phoneNumber = null;
        profile.arl = null;
        profile.email = null;
        networkState.connectionType = 0;
        networkState.redirectUrl = null;
        links = new Links(null);
    }

    /** The user data last read back from the user-data store (see {@link #handleUserData}). */
    private static volatile UserDataBundle userData;

    /** The storage root of the app's files (picked on first use, see {@link StorageRoot}). */
    public static String getRootPath() {
        return StorageRoot.getRootFolder();
    }

    /** A new track event for the app's state now: offline when the device has no network. */
    public static TrackEvent createTrackEvent() {
        return new TrackEvent(!ConnectionManager.isOnline());
    }

    /** Takes the user data read back from the store: it becomes the current one. */
    public static void handleUserData(UserDataBundle bundle) {
        userData = bundle;
    }

    /**
     * The ways to sign a phone account in again that the server gave with the user's data (kept
     * on the device, see {@link JsonUtils#storeSession}); null when it gave none.
     */
    public static ReloginFlow getRelogFlow() {
        UserDataBundle bundle = userData;
        return bundle == null || bundle.sessionData == null ? null : bundle.sessionData.image;
    }

    /** The user data last read back from the store; null before it was read. */
    public static UserDataBundle getUserData() {
        return userData;
    }

    /** The current user's offer settings, from the user's data as it is now; null before it came. */
    public static UserSettings getUserSettings() {
        UserData data = AppComponents.getPreferences(DZMidlet.instance).getDataStore().userData;
        return data == null ? null : data.settings;
    }

    /**
     * The current user's offer (its id and name), from the user's data as it is now; both null
     * while the data has not come.
     */
    public static Offer getOffer() {
        UserData data = AppComponents.getPreferences(DZMidlet.instance).getDataStore().userData;
        UserSettings settings = data == null ? null : data.settings;
        return new Offer(settings == null ? null : settings.id, settings == null ? null : settings.offerName);
    }

    /**
     * The offer data of a market without a free offer (where such a user is sent), as the user's
     * data kept on the device has it (see {@link SessionTask}); empty before the data came.
     */
    public static NoFreemiumData getOfferConfig() {
        UserDataBundle bundle = userData;
        return bundle == null || bundle.networkConfig == null ? new NoFreemiumData() : bundle.networkConfig;
    }

    /** The links configuration that came with the user's data. */
    private static volatile Links links = new Links(null);

    /** The links configuration of the user's data; its url is null before the data came. */
    public static Links getLinks() {
        return links;
    }

    static void setLinks(Links value) {
        links = value;
    }

    /** The page that the app's links configuration opens. */
    public static final class Links {
        public final String url;

        Links(String url) {
            this.url = url;
        }
    }

    /** An offer as dialogs name it. */
    public static final class Offer {
        public final String id;
        public final String name;

        Offer(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * The token of a phone account's ended session, which an email and password can still be
     * added with (see {@link LoginActions#addCredentialsWithPhone}); null when there is none.
     */
    public volatile String pendingToken;

    private static final Profile profile = new Profile();

    /**
     * The signed-in account as the account screens change it: its phone number, its session
     * token and its email. {@link #save()} makes a change the one the app signs in with.
     */
    public static Profile getProfile() {
        return profile;
    }

    /** The same as {@link #getProfile()}: the current account. */
    public static Profile current() {
        return profile;
    }

    /**
     * Keeps the profile's changes: a new session token becomes the one that the next sign-in
     * (and the next start) takes, a new email the one the user signed in with.
     */
    public static void save() {
        if (profile.arl != null && !profile.arl.isEmpty()) {
            credentials.token = profile.arl;
            PreferenceStore2 store = PreferenceStore2.getInstance();
            store.putString(ConnectionManager.SESSION_TOKEN_KEY, profile.arl);
            store.commit();
        }
        if (profile.email != null && !profile.email.isEmpty()) {
            credentials.email = profile.email;
        }
    }

    /** The signed-in account's phone number, session token and email; each null when unknown. */
    public static final class Profile {
        public volatile PhoneNumber phoneNumber;
        public volatile String arl;
        public volatile String email;
    }

    private static final SeekRestriction SEEK_RESTRICTION = new SeekRestriction();

    /** The player's restriction that the user's offer decides. */
    public static SeekRestriction getSettings() {
        return SEEK_RESTRICTION;
    }

    /** Seeking within tracks is barred for an offer without full access: it plays mixes. */
    public static final class SeekRestriction {
        public final boolean isEnabled() {
            return !getUser().hasAccess(AccessLevel.FULL);
        }
    }
}
