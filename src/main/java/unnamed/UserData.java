package unnamed;

import core.auth.module.models.GoogleAccessToken;

/**
 * The user's data as the server sends it after sign-in (read by {@link UserDataDeserializer}).
 * The settings blocks are kept as JSON text for the parts of the app that read them.
 */
public final class UserData {
    public String id;
    public UserSettings settings;
    public String hash;
    public String defaultPlaylistId;
    public String zone;
    public String email;
    public PhoneInfo phoneInfo;
    public String arl;
    public String description;
    public String picture;
    public String fbUserId;
    public String fbToken;
    public GoogleAccessToken googleToken;
    public String twitterToken;
    public SmgSettings smgSettings;
    public String unsubscribeUrl;
    public int maxNbDevices;
    public boolean deviceAlreadyLinked;
    public String age;
    public boolean isKid;
    public String sex;
    public AudioSettings audioSettings;
    public AppStudioSettings appStudioSettings;
    public MultiAccountSettings multiAccountSettings;
    public AbTestSettings abTestSettings;
    public GatekeeperSettings gatekeeperSettings;
    public AdConfigSettings adConfigSettings;
    public String userToken;
    public OfferEligibilities offerEligibilities;
    public CustomTexts customTexts;
    public String offerBoxUrl;
    public boolean launchOnboarding;
    public int notificationUnread;
    public CustoConditions custoConditions;
    public CustoSettings custoSettings;
    public boolean waitingForPayment;
}
