/*
 * Keeps the app's remote customization as static state. loadCustomization calls reset and then
 * parses a server JSON document into push actions, logos, colours, locales, slides, settings
 * entries and per-section feature flags. loadNetworks records which network names are allowed, and
 * fetchNetworkType sets the current network type, either from the connection state or through a
 * blocking server request. Other code reads the results through the static getters. Only
 * fetchNetworkType synchronizes; every other member reads and writes the static fields directly.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import deezer.android.app.DZMidlet;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CustomizationConfig {
    /**
     * Six section keys. A key's position is its index into sectionPresent, sectionVisible,
     * sectionEnabled and sectionBehavior, and index 5 is the only section that also carries genre
     * options.
     */
    private static final String[] sectionNames = {"mymp3s", "smartradio", "purchases", "community", "news", "radio"};
    private static String bannerSource;
    private static ActionList bannerPush;
    /**
     * One entry per "setting" object of the "config_settings" block, or null when the block has
     * none.
     */
    private static ActionList[] settings;
    private static ActionList startupPush;
    private static ActionList settingsTitlePush;
    private static ActionList settingsDescriptionPush;
    private static ActionList settingsButtonPush;
    private static ActionList roamingPush;
    private static String headerLogo;
    private static ActionList macaronButton;
    private static ActionList macaronText;
    /**
     * Colour fields hold opaque ARGB ints from parseColor, and -1 means unset or unparsable.
     */
    private static int specialBgColor;
    private static int specialBgColorHl;
    private static String specialLabel;
    private static String specialPlaylistId;
    private static String userId;
    private static String userName;
    private static String customName;
    private static ArrayList<String> locales;
    private static String defaultLocale;
    private static String versionKey;
    private static String slide1Url;
    private static String slide2Url;
    /**
     * Starts at 1 and gains one for each non-empty slide URL, so it ranges from 1 to 3.
     */
    private static int slideCount;
    /**
     * Parallel arrays indexed like sectionNames. The visible, enabled and behaviour entries are
     * only meaningful where sectionPresent is true, because an absent section leaves its old
     * values in place.
     */
    private static boolean[] sectionPresent;
    private static boolean[] sectionVisible;
    private static boolean[] sectionEnabled;
    private static ActionList[] sectionBehavior;
    private static boolean genresEnabled;
    private static String genreId;
    private static int premiumBgColor;
    private static int premiumBgColorHl;
    private static String premiumLabel;
    private static ActionList premiumPush;
    private static String splashLogo;
    private static String status;
    /**
     * Holds the key containing "NETWORK" from loadNetworks, or the type set by fetchNetworkType,
     * and starts as "NONE".
     */
    private static String networkType;
    private static ArrayList<String> networkNames;
    private static boolean featuresMissing;
    private static boolean loaded;
    /**
     * Set by fetchNetworkType's callbacks on a stop or a cancel, then read after the wait to
     * choose that method's return value.
     */
    private static boolean networkCheckFailed;

    static {
        networkNames = new ArrayList<>();
        networkType = "NONE";
        status = "NONE";
        versionKey = "";
        customName = "NONE";
        loaded = false;
        locales = new ArrayList<>();
        defaultLocale = "en";
        slide1Url = "";
        slide2Url = "";
        slideCount = 1;
        startupPush = null;
        settingsTitlePush = null;
        settingsDescriptionPush = null;
        settingsButtonPush = null;
        roamingPush = null;
        bannerPush = null;
        bannerSource = null;
        specialLabel = null;
        specialPlaylistId = null;
        specialBgColor = -1;
        specialBgColorHl = -1;
        sectionPresent = new boolean[6];
        sectionVisible = new boolean[6];
        sectionEnabled = new boolean[6];
        sectionBehavior = new ActionList[6];
        genresEnabled = true;
        premiumBgColor = -1;
        premiumBgColorHl = -1;
        premiumLabel = null;
        premiumPush = null;
        splashLogo = "";
        headerLogo = "";
        networkCheckFailed = false;
    }

    private static String resolveUrl(JSONObject jSONObject, String str) {
        String optString = jSONObject.optString(str, "");
        if (!"".equals(optString) && !optString.startsWith("http://")) {
            optString = AnalyticsContext.getServerConfig().baseUrl + optString;
        }
        return optString;
    }

    /**
     * Returns the customization to its defaults and marks it not loaded. versionKey becomes null
     * rather than "", so getVersionKey can return null until the next successful load. Network
     * names and type, and the section visible, enabled and behaviour arrays, are not touched.
     */
    public static void reset() {
        customName = "NONE";
        locales = new ArrayList<>();
        defaultLocale = "en";
        slide1Url = "";
        slide2Url = "";
        slideCount = 1;
        startupPush = null;
        settingsTitlePush = null;
        settingsDescriptionPush = null;
        settingsButtonPush = null;
        roamingPush = null;
        bannerPush = null;
        bannerSource = null;
        specialLabel = null;
        specialPlaylistId = null;
        specialBgColor = -1;
        specialBgColorHl = -1;
        settings = null;
        splashLogo = "";
        headerLogo = "";
        userId = "";
        userName = "";
        macaronText = null;
        macaronButton = null;
        premiumLabel = null;
        premiumPush = null;
        premiumBgColor = -1;
        premiumBgColorHl = -1;
        resetFeatures();
        versionKey = null;
        loaded = false;
    }

    public static void setUser(String str, String str2) {
        userId = str;
        userName = str2;
    }

    /**
     * Rebuilds the allowed names from the object's keys. A key containing "NETWORK" becomes
     * networkType instead, with the last such key in iteration order winning; if there is none,
     * networkType keeps its previous value. "NONE" is always added, and "TABLET" is added on
     * tablets. For keys "3G" and "NETWORK_WIFI" the names become [3G, NONE] and the type becomes
     * NETWORK_WIFI. A null object throws.
     */
    public static void loadNetworks(JSONObject jSONObject) {
        Iterator keys = jSONObject.keys();
        networkNames.clear();
        while (keys.hasNext()) {
            String next = (String) keys.next();
            if (next.indexOf("NETWORK") == -1) {
                networkNames.add(next);
            } else {
                networkType = next;
            }
        }
        networkNames.add("NONE");
        if (DeviceInfo.isTablet()) {
            networkNames.add("TABLET");
        }
    }

    public static void setLoaded(boolean z) {
        loaded = z;
    }

    /**
     * True when the name was listed by loadNetworks (including "NONE") or equals the current
     * network type.
     */
    public static boolean isNetworkAllowed(String str) {
        return networkNames.contains(str) || networkType.equals(str);
    }

    /**
     * Parses a hex colour with an optional leading "#" and forces full alpha, so "#FF8800" gives
     * 0xFFFF8800. A missing key yields "", which fails to parse, so the result is -1. Any value
     * above 7FFFFFFF, such as an 8-digit "80FF8800", also fails and gives -1. Opaque white
     * "FFFFFF" gives 0xFFFFFFFF, which is also -1.
     */
    private static int parseColor(JSONObject jSONObject, String str) {
        try {
            String optString = jSONObject.optString(str);
            if (optString.startsWith("#")) {
                optString = optString.substring(1);
            }
            return -16777216 | Integer.parseInt(optString, 16);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getVersionKey() {
        return versionKey;
    }

    public static void setCustomName(String str) {
        customName = str;
    }

    /**
     * Returns false and changes nothing when the object or its "DATA" member is missing. Otherwise
     * it resets first, so every block absent from this document ends at its default, then reads
     * each optional block only if present and returns true.
     */
    public static boolean loadCustomization(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        JSONObject optJSONObject = jSONObject.optJSONObject("DATA");
        if (optJSONObject == null) {
            return false;
        }
        reset();
        customName = optJSONObject.optString("name", "NONE");
        ErrorReporter.setString("CustoName", customName);
        JSONObject optJSONObject2 = optJSONObject.optJSONObject("lang");
        // "locale" may be an array or a single string, and either form fills locales. An array
        // element that fails to read stops the loop but keeps the elements already added. Without
        // "default_locale", defaultLocale becomes null, which getDefaultLocale turns into "en".
        if (optJSONObject2 != null) {
            locales = new ArrayList<>();
            JSONArray optJSONArray = optJSONObject2.optJSONArray("locale");
            if (optJSONArray != null) {
                try {
                    int length = optJSONArray.length();
                    for (int i = 0; i < length; i++) {
                        String string = optJSONArray.getString(i);
                        if (string != null) {
                            locales.add(string);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                try {
                    String optString = optJSONObject2.optString("locale", null);
                    if (optString != null) {
                        locales.add(optString);
                    }
                } catch (Exception e2) {
                }
            }
            defaultLocale = optJSONObject2.optString("default_locale", null);
        }
        JSONObject optJSONObject3 = optJSONObject.optJSONObject("slides");
        if (optJSONObject3 != null) {
            slide1Url = resolveUrl(optJSONObject3, "slide1");
            // reset has just set slideCount to 1, so two non-empty slides give 3 and one gives 2.
            if (!"".equals(slide1Url)) {
                slideCount++;
            }
            slide2Url = resolveUrl(optJSONObject3, "slide2");
            if (!"".equals(slide2Url)) {
                slideCount++;
            }
        }
        JSONObject optJSONObject4 = optJSONObject.optJSONObject("startup_push");
        if (optJSONObject4 != null) {
            startupPush = ActionList.create(optJSONObject4);
        }
        JSONObject optJSONObject5 = optJSONObject.optJSONObject("settings_push");
        if (optJSONObject5 != null) {
            settingsTitlePush = ActionList.create(optJSONObject5.optJSONObject("title"));
            settingsDescriptionPush = ActionList.create(optJSONObject5.optJSONObject("description"));
            settingsButtonPush = ActionList.create(optJSONObject5.optJSONObject("button"));
        }
        JSONObject optJSONObject6 = optJSONObject.optJSONObject("roaming");
        // The roaming push exists only when "restricted" is true; otherwise roamingPush stays null
        // and getRoamingPush returns null.
        if (optJSONObject6 != null && optJSONObject6.optBoolean("restricted", false)) {
            roamingPush = ActionList.create(optJSONObject6);
        }
        JSONObject optJSONObject7 = optJSONObject.optJSONObject("special");
        if (optJSONObject7 != null) {
            specialBgColor = parseColor(optJSONObject7, "bg_color");
            specialBgColorHl = parseColor(optJSONObject7, "bg_color_hl");
            specialLabel = optJSONObject7.optString("label", "");
            specialPlaylistId = optJSONObject7.optString("playlist_id", "");
            JSONObject optJSONObject8 = optJSONObject7.optJSONObject("banner");
            if (optJSONObject8 != null) {
                bannerSource = resolveUrl(optJSONObject8, "source");
                bannerPush = ActionList.create(optJSONObject8);
            }
        }
        loadSettings(optJSONObject.optJSONObject("config_settings"));
        JSONObject optJSONObject9 = optJSONObject.optJSONObject("logos");
        if (optJSONObject9 != null) {
            splashLogo = resolveUrl(optJSONObject9, "splash");
            headerLogo = resolveUrl(optJSONObject9, "header");
        }
        JSONObject optJSONObject10 = optJSONObject.optJSONObject("yellowMacaron");
        if (optJSONObject10 != null) {
            macaronText = ActionList.create(optJSONObject10.optJSONObject("macarontext"));
            macaronButton = ActionList.create(optJSONObject10.optJSONObject("macaronbutton"));
        }
        JSONObject optJSONObject11 = optJSONObject.optJSONObject("premium_push");
        if (optJSONObject11 != null) {
            premiumPush = ActionList.create(optJSONObject11);
            premiumBgColor = parseColor(optJSONObject11, "bg_color");
            premiumBgColorHl = parseColor(optJSONObject11, "bg_color_hl");
            premiumLabel = optJSONObject11.optString("label", "");
        }
        loadFeatures(optJSONObject.optJSONObject("features"));
        // The version key comes from the top-level object, not from "DATA", and a missing key
        // gives "".
        versionKey = jSONObject.optString("VERSION_KEY", "");
        ErrorReporter.setString("CustoKey", versionKey);
        return true;
    }

    public static String getCustomName() {
        return customName;
    }

    /**
     * Accepts "setting" either as an array or as a single object, which becomes a one-entry array.
     * If "setting" is neither, settings is null. If the whole block is null, settings keeps the
     * null that reset gave it. Array elements that are not objects reach ActionList.create as
     * null.
     */
    private static void loadSettings(JSONObject jSONObject) {
        if (jSONObject != null) {
            JSONArray optJSONArray = jSONObject.optJSONArray("setting");
            if (optJSONArray == null) {
                JSONObject optJSONObject = jSONObject.optJSONObject("setting");
                if (optJSONObject != null) {
                    settings = new ActionList[1];
                    settings[0] = ActionList.create(optJSONObject);
                    return;
                }
                settings = null;
                return;
            }
            int length = optJSONArray.length();
            settings = new ActionList[length];
            for (int i = 0; i < length; i++) {
                settings[i] = ActionList.create(optJSONArray.optJSONObject(i));
            }
        }
    }

    /**
     * Without a "features" block, only featuresMissing is set and the section arrays keep their
     * values. Otherwise each of the six sections is looked up by name, and a present section
     * defaults to visible and enabled. The "radio" section at index 5 also sets genresEnabled
     * (default true) and genreId (default "0"). An absent section only has its sectionPresent flag
     * cleared.
     */
    private static void loadFeatures(JSONObject jSONObject) {
        if (jSONObject == null) {
            featuresMissing = true;
        } else {
            for (int i = 0; i < 6; i++) {
                JSONObject optJSONObject = jSONObject.optJSONObject(sectionNames[i]);
                if (optJSONObject == null) {
                    sectionPresent[i] = false;
                } else {
                    sectionPresent[i] = true;
                    sectionVisible[i] = optJSONObject.optBoolean("visible", true);
                    sectionEnabled[i] = optJSONObject.optBoolean("enabled", true);
                    sectionBehavior[i] = ActionList.create(optJSONObject.optJSONObject("behavior"));
                    if (i == 5) {
                        genresEnabled = optJSONObject.optBoolean("genres", true);
                        genreId = optJSONObject.optString("genre_id", "0");
                    }
                }
            }
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static ArrayList<String> getLocales() {
        return locales;
    }

    /**
     * Falls back to "en" because a load without "default_locale" stores null.
     */
    public static String getDefaultLocale() {
        return defaultLocale != null ? defaultLocale : "en";
    }

    public static ActionList getStartupPush() {
        return startupPush;
    }

    /**
     * Returns the roaming list's task, or null when no restricted roaming block was loaded.
     */
    public static StartupTask getRoamingPush() {
        if (roamingPush == null) {
            return null;
        }
        return roamingPush.getAction();
    }

    public static ActionList getPremiumPush() {
        return premiumPush;
    }

    public static String getHeaderLogo() {
        return headerLogo;
    }

    /**
     * Sets networkType and reports whether it could be determined. A connected, unmetered link
     * counts as Wi-Fi at once, with no request. Otherwise the method sends a server request, shows
     * a cancelable loading dialog and blocks the calling thread until a callback or a cancel
     * releases it. Holding the class lock makes concurrent calls run one after another.
     */
    public static boolean fetchNetworkType() {
        synchronized (CustomizationConfig.class) {
            // Cleared on each call so that an earlier stop or cancel does not make this call fail.
            networkCheckFailed = false;
            NetworkState networkState = AppComponents.getNetworkState(DZMidlet.instance);
            if (networkState.isConnected() && !networkState.isMetered()) {
                networkType = "NETWORK_WIFI";
                return true;
            }
            // The answer, a stop or an error ends the wait below, and so does a cancel. A stop or a
            // cancel reports failure; an error does not.
            final Object obj = new Object();
            // Lets the wait loop see an answer that arrived before wait() started, and guards
            // against spurious wakeups. It is only changed while obj is held.
            final boolean[] answered = {false};
            ApiCaller.call(DZMidlet.instance, 5381, null, new PlaybackListener() {
                @Override
                public final void onStart() {
                }

                @Override
                public final void onResult(JSONObject jSONObject) {
                    // A result without "results" sets the type to "NETWORK_UNKNOWN" and still
                    // counts as success.
                    networkType = jSONObject.optString("results", "NETWORK_UNKNOWN");
                    synchronized (obj) {
                        answered[0] = true;
                        obj.notify();
                    }
                }

                @Override
                public final void onStop() {
                    networkCheckFailed = true;
                    synchronized (obj) {
                        answered[0] = true;
                        obj.notify();
                    }
                }

                @Override
                public final void onError() {
                    synchronized (obj) {
                        answered[0] = true;
                        obj.notify();
                    }
                }
            }, null, 4, false);
            DialogHolder.Handle dialog = ButtonLabels.showLoading(Strings.get("loading.wait"), new OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    networkCheckFailed = true;
                    synchronized (obj) {
                        answered[0] = true;
                        obj.notify();
                    }
                }
            });
            // Blocks until the request answers or the loading dialog is cancelled.
            synchronized (obj) {
                try {
                    while (!answered[0]) {
                        obj.wait();
                    }
                } catch (InterruptedException e) {
                }
            }
            // The dialog is dismissed on every way out of the wait, including after a cancel.
            dialog.requestDismiss();
            if (!networkCheckFailed) {
                return true;
            }
            return false;
        }
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserName() {
        return userName;
    }

    /**
     * Marks all six sections absent and turns genres back on. The visible, enabled and behaviour
     * arrays and genreId keep their last values.
     */
    private static void resetFeatures() {
        for (int i = 0; i < 6; i++) {
            sectionPresent[i] = false;
            genresEnabled = true;
        }
    }
}
