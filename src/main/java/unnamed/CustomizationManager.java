/*
 * Connects CustomizationConfig to storage and to the rest of the app. apply loads a freshly
 * received customization, writes it to a file named after the customization name, and stores the
 * name, version key and network JSON in preferences. When the data is missing or unusable, apply
 * reloads the cached file instead. loadCached replays that path at start, checkUpdate runs the
 * startup push once per app version, and reset clears both the in-memory config and the stored
 * values. matchLocale compares the current locale with the customization's list for buildKey and
 * updateSettings.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.RandomAccessFile;

import deezer.android.app.DZMidlet;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Manages the lifecycle of CustomizationConfig data: loading, applying,
 * caching to disk, and providing access to remote configuration values.
 */
public abstract class CustomizationManager {

    /** Per-section default visibility. */
    private static final boolean[] defaultVisible = new boolean[6];

    /** Per-section default enabled state. */
    private static final boolean[] defaultEnabled = new boolean[6];

    /**
     * initialized becomes true on the first checkUpdate and false again in reset; pending records
     * whether the current checkUpdate is that first one.
     */
    private static boolean initialized;
    private static boolean pending;
    private static String densityBucket;

    static {
        initialized = false;
        pending = false;
        densityBucket = "";
        defaultVisible[3] = false;
        defaultEnabled[3] = true;
        defaultVisible[0] = true;
        defaultEnabled[0] = true;
        defaultVisible[4] = true;
        defaultEnabled[4] = true;
        defaultVisible[2] = true;
        defaultEnabled[2] = true;
        defaultVisible[5] = true;
        defaultEnabled[5] = true;
        defaultVisible[1] = true;
        defaultEnabled[1] = true;
    }

    /**
     * Finds the best matching locale from the customization's locale list,
     * falling back to the configured default locale.
     */
    private static String matchLocale(String str) {
        ArrayList<String> locales = CustomizationConfig.getLocales();
        String lowered = null;
        if (str != null) {
            lowered = str.toLowerCase();
        }
        // Only an exact match after lowercasing the input counts, and list entries are not
        // lowercased. So "FR" matches an entry "fr", while "fr_FR" becomes "fr_fr" and falls back
        // to the default unless that exact string is listed. A null input also falls back.
        if (lowered != null && locales != null) {
            for (String next : locales) {
                if (lowered.equals(next)) {
                    return next;
                }
            }
        }
        return CustomizationConfig.getDefaultLocale();
    }

    /** Clears all customization data and associated preferences. */
    public static void reset() {
        CustomizationConfig.reset();
        // Blanks the stored customization name, version key and network JSON, so loadCached no
        // longer finds the previous name.
        PreferenceStore2.getInstance().putString("9D43B040", "");
        PreferenceStore2.getInstance().putString("4567FB602", "");
        PreferenceStore2.getInstance().putString("2375AEFE", "");
        PreferenceStore2.getInstance().commit();
        AnalyticsContext.current().customizationListener.onCustomizationChanged();
        // Clearing both flags makes the next checkUpdate check the startup push again.
        initialized = false;
        pending = false;
    }

    /**
     * Maps the device's screen density to an Android resource density bucket (e.g. "android_hdpi").
     */
    public static void setDensity(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Only the five densities listed get their own bucket. Any other value, e.g. 480, falls
        // back to "android_mdpi".
        switch (displayMetrics.densityDpi) {
            case 120:
                densityBucket = "android_ldpi";
                return;
            case 160:
                densityBucket = "android_mdpi";
                return;
            case 213:
                densityBucket = "android_tvdpi";
                return;
            case 240:
                densityBucket = "android_hdpi";
                return;
            case 320:
                densityBucket = "android_xhdpi";
                return;
            default:
                densityBucket = "android_mdpi";
                return;
        }
    }

    /** Stores the current user's identity. */
    public static void setUserInfo(String str, String str2) {
        CustomizationConfig.setUser(str, str2);
    }

    /**
     * Applies customization data and network info, falling back to cache on failure.
     */
    public static void apply(JSONObject jSONObject, JSONObject jSONObject2) {
        // Network data is applied first and in every case; a null network object throws before
        // anything else changes.
        CustomizationConfig.loadNetworks(jSONObject2);
        // Loaded stays false unless the fresh data parses, so a cache fallback reaches
        // updateSettings as not loaded.
        CustomizationConfig.setLoaded(false);
        if (jSONObject != null) {
            // An empty object blanks only the stored name and version key and keeps the in-memory
            // state; it then fails to load, and the cache read below uses the current custom name.
            // A non-empty object triggers a full reset, including the listener notification,
            // before loading.
            if (jSONObject.length() == 0) {
                PreferenceStore2.getInstance().putString("9D43B040", "");
                PreferenceStore2.getInstance().putString("4567FB602", "");
                PreferenceStore2.getInstance().apply();
            } else {
                reset();
            }
        }
        if (CustomizationConfig.loadCustomization(jSONObject)) {
            saveToDisk(jSONObject, jSONObject2);
            CustomizationConfig.setLoaded(true);
            return;
        }
        // The fallback reads the file named after the current custom name and stores only the
        // network data. If no cache is readable, loadCustomization(null) returns false and changes
        // nothing.
        CustomizationConfig.loadCustomization(readCache());
        saveToDisk(null, jSONObject2);
    }

    /**
     * Passes the key of the given restriction to the premium push action and triggers it.
     */
    public static boolean applyPushResult(PaywallRestriction paywallRestriction) {
        ActionList premiumPush = CustomizationConfig.getPremiumPush();
        // With no premium push loaded, nothing runs and the caller gets false.
        if (premiumPush == null) {
            return false;
        }
        StartupTask action = premiumPush.getAction();
        // Only a LinkAction gets the restriction key as its origin; any other action runs
        // unchanged.
        if (action != null && (action instanceof LinkAction)) {
            ((LinkAction) action).origin = paywallRestriction.getKey();
        }
        premiumPush.run();
        return true;
    }

    /**
     * Stores the key/value pairs of the "results" object as translations.
     */
    public static boolean storeResults(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        JSONObject optJSONObject = jSONObject.optJSONObject("results");
        // An empty "results" object also returns false, so true means at least one translation was
        // stored.
        if (optJSONObject == null || optJSONObject.length() == 0) {
            return false;
        }
        Iterator keys = optJSONObject.keys();
        while (keys.hasNext()) {
            String next = (String) keys.next();
            Translations.putTranslation(next, optJSONObject.optString(next, ""));
        }
        return true;
    }

    /**
     * Loads cached customization data on startup if a user session is active.
     */
    public static void loadCached() {
        // Without a valid session, nothing is restored.
        if (!UserSession.isValid(DZMidlet.instance, AppConfig.userId, AppConfig.getSession().getId())) {
            return;
        }
        try {
            // The custom name must be set before readCache runs inside apply, because the cache
            // file name is built from it.
            CustomizationConfig.setCustomName(PreferenceStore2.getInstance().getString("9D43B040", "NONE"));
            // Any exception from reading the cache, parsing the stored network JSON or applying it
            // is swallowed, and the settings update and UI refresh are skipped.
            apply(readCache(), new JSONObject(PreferenceStore2.getInstance().getString("2375AEFE", null)));
            updateSettings();
            refreshUi();
        } catch (Exception e) {
        }
    }

    /**
     * Writes the customization data to disk and the network info to the preferences.
     */
    private static void saveToDisk(JSONObject jSONObject, JSONObject jSONObject2) {
        // The file part runs only for a non-null customization. The old file is deleted, the JSON
        // is written as UTF-8, and only after that succeeds are the name and version key stored.
        // An exception or a missing root folder returns before the network JSON is saved.
        if (jSONObject != null) {
            try {
                FileNames.prepare();
                String fileName = FileNames.build(129, (Object) CustomizationConfig.getCustomName());
                String rootFolder = StorageRoot.getRootFolder();
                if (rootFolder == null) {
                    return;
                }
                if (NoMediaFile.exists(rootFolder + fileName)) {
                    NoMediaFile.delete(rootFolder + fileName);
                }
                NoMediaFile noMediaFile = new NoMediaFile(fileName);
                noMediaFile.setFolder(rootFolder);
                new StringBuilder("file in Custo ").append(noMediaFile);
                Log2.debug();
                noMediaFile.initWriting();
                byte[] bytes = jSONObject.toString().getBytes("UTF-8");
                noMediaFile.write(bytes, bytes.length);
                noMediaFile.close();
                PreferenceStore2.getInstance().putString("9D43B040", CustomizationConfig.getCustomName());
                PreferenceStore2.getInstance().putString("4567FB602", CustomizationConfig.getVersionKey());
            } catch (Exception e) {
                return;
            }
        }
        try {
            // A null network object throws here and is swallowed, so the network preference is not
            // written.
            PreferenceStore2.getInstance().putString("2375AEFE", jSONObject2.toString());
            PreferenceStore2.getInstance().apply();
        } catch (Exception e) {
            return;
        }
    }

    public static String getVersionKey() {
        return CustomizationConfig.getVersionKey();
    }

    /** Executes the roaming push action if one is configured. */
    public static void runAction() {
        StartupTask roamingPush = CustomizationConfig.getRoamingPush();
        if (roamingPush != null) {
            roamingPush.run();
        }
    }

    /** Returns true if a roaming push action is available. */
    public static boolean hasAction() {
        return CustomizationConfig.getRoamingPush() != null;
    }

    /** Notifies the customization listener. */
    public static void refreshUi() {
        AnalyticsContext.current().customizationListener.onCustomizationChanged();
    }

    /**
     * Triggers the startup push once per app version, customization and user.
     */
    public static void checkUpdate() {
        // The first check after start or after reset() runs the push; later ones do nothing.
        pending = !initialized;
        initialized = true;
        if (pending) {
            if (!initialized) {
                pending = true;
            } else {
                // The preference key joins "ff4", the custom name and the user id, e.g.
                // "ff4NONE42". Its value is the app version for which the push last ran.
                String str = new StringBuilder("ff4").append(CustomizationConfig.getCustomName()).append(AppConfig.getUserId()).toString();
                String appVersion = ActivityLauncher.getAppVersion();
                // The same version is already stored, so the push has already run for this
                // version, customization and user.
                if (appVersion.equals(PreferenceStore2.getInstance().getString(str, null))) {
                    return;
                }
                ActionList startupPush = CustomizationConfig.getStartupPush();
                // The version is stored only when a push actually runs, so a customization without
                // a startup push leaves the key unset.
                if (startupPush != null && startupPush.getAction() != null) {
                    startupPush.run();
                    PreferenceStore2.getInstance().putString(str, appVersion);
                    PreferenceStore2.getInstance().commit();
                    AnalyticsContext.current().customizationListener.onStartupPushShown();
                }
            }
        }
    }

    /** Builds a key string combining custom name and matched locale. */
    public static String buildKey() {
        // For custom name "NONE" and matched locale "en", the key is "NONEen".
        return CustomizationConfig.getCustomName() + matchLocale(Translations.getCurrentLocale().code);
    }

    /** Passes the current version key and locale to the connection manager. */
    public static void updateSettings() {
        // The last argument is true when the config came from the cache or failed to load, since
        // only a successful apply sets loaded.
        ConnectionManager.sendCustomizationInfo(CustomizationConfig.getVersionKey(), matchLocale(Translations.getCurrentLocale().code), !CustomizationConfig.isLoaded());
    }

    /**
     * Reads cached customization JSON from disk storage.
     */
    private static JSONObject readCache() {
        NoMediaFile noMediaFile;
        try {
            FileNames.prepare();
            String fileName = FileNames.build(129, (Object) CustomizationConfig.getCustomName());
            String rootFolder = StorageRoot.getRootFolder();
            // A missing root folder, or any failure while building the name, gives null, which
            // loadCustomization treats as no data.
            if (rootFolder == null) {
                return null;
            }
            noMediaFile = new NoMediaFile(fileName);
            noMediaFile.setFolder(rootFolder);
        } catch (Exception e) {
            return null;
        }
        // Opens the file for reading from its start.
        try {
            noMediaFile.writeMode = false;
            if (noMediaFile.randomAccessFile != null) {
                noMediaFile.randomAccessFile.close();
            }
            noMediaFile.randomAccessFile = new RandomAccessFile(noMediaFile.file, "r");
            noMediaFile.randomAccessFile.seek(0L);
        } catch (Exception e) {
            // A failure to open is only logged, and reading is still attempted below.
            try {
                new StringBuilder("Error in initReading : ").append(noMediaFile.fileName);
                Log2.error();
            } catch (Exception e2) {
                return null;
            }
        }
        try {
            // The whole file is parsed as one UTF-8 JSON object, and any read or parse error
            // returns null.
            byte[] bytes = IoUtils.readFully(noMediaFile.openInputStream(), 512);
            noMediaFile.close();
            return new JSONObject(new String(bytes, "UTF-8"));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns the header logo file name or, when a user id is set, the image URL for that user.
     */
    public static String getLogoPath() {
        TextUtils.isEmpty(CustomizationConfig.getUserName());
        final String userId = CustomizationConfig.getUserId();
        // Without a user id, the header logo value gets ".png" appended, so "logo" gives
        // "logo.png"; an empty logo gives null.
        if (TextUtils.isEmpty(userId)) {
            String headerLogo = CustomizationConfig.getHeaderLogo();
            if (headerLogo == null || headerLogo.length() == 0) {
                return null;
            }
            return CustomizationConfig.getHeaderLogo() + ".png";
        }
        return ImageUrlBuilder.getInstance().build("-none-100-0-0.png", 1, new ImageSource() {
            public final int getImageType() {
                return 8;
            }

            @Nullable
            public final String getImageId() {
                return userId;
            }
        }, 0, 60);
    }

}
