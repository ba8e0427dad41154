package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.hardware.display.DisplayManagerCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import deezer.android.app.DZMidlet;

/**
 * Provides information about the application and the device being used: OS and application
 * versions, device identifiers, operator and screen size.<br>
 * Initialization is made in {@link #init(Context)}.
 */
public class DeviceInfo2 {
    public static String defaultValue = "";
    public static boolean sessionFlag = false;
    public static boolean initialized = false;
    protected static DeviceCallback callback = null;
    protected static StorageProvider storageProvider = null;
    private static final DisplayMetrics displayMetrics = new DisplayMetrics();
    private static final Point screenSize = new Point();
    /**
     * 0 until the screen diagonal has been computed.
     */
    private static double screenDiagonal = 0;
    private static String deviceSignature;
    private static String uniqueId;
    private static String manufacturer;
    private static String osVersion;
    private static String operatorName;
    private static boolean systemApp = false;

    static {
        // Runs on first use of the class, so DZMidlet.instance must already be set. Real metrics
        // cover the whole display.
        Display display = ((WindowManager) DZMidlet.instance.getSystemService("window")).getDefaultDisplay();

        if (display != null) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(displayMetrics);
            } else {
                // ancient API method
                display.getMetrics(displayMetrics);
            }
        }
    }


    public static String getOperatorName() {
        return operatorName;
    }

    /**
     * Reads the device, operator and version information.
     * @param context context used for the package lookups
     */
    public static void init(@NonNull Context context) {
        // Until this runs the getters below return null.
        callback = new ResetFlagCallback();
        storageProvider = new StorageInfoProvider();
        DeviceInfo.getStorageInfo().init();
        PhoneInfoHolder.initialize();
        osVersion = Build.VERSION.RELEASE;
        manufacturer = Build.MANUFACTURER;
        // Example: manufacturer "Acme", device "d1", release "9" give "Acme_d1_9". Without a
        // manufacturer the prefix is left out.
        deviceSignature = new StringBuilder()
                .append(manufacturer == null ? "" : manufacturer + "_")
                .append(Build.DEVICE)
                .append("_")
                .append(osVersion)
                .toString();
        String androidId = Settings.Secure.getString(DZMidlet.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to the build serial when ANDROID_ID is null or empty.
        if (TextUtils.isEmpty(androidId)) {
            androidId = "dee3e5" + Build.SERIAL;
        }
        // The prefix is added whichever source supplied the id.
        uniqueId = "ax" + androidId;

        systemApp = isSystemPackage(context.getPackageName(), context);

        // Operator-specific names are chosen only when this app is a system package; otherwise
        // defaultValue is used.
        if (!systemApp) {
            operatorName = defaultValue;
        } else {
            final boolean checkForOrangeVersions = isSystemPackage("com.orange.cos", context) ||
                    "orange".equalsIgnoreCase(System.getProperty("ro.product.brand")) ||
                    "orange".equalsIgnoreCase(System.getProperty("ro.product.brand1"));

            if (checkForOrangeVersions) {
                operatorName = "orange";
            } else {
                final int mobileCountryCode = AppComponents.from(context).getMobileCountryCode();
                // Check NL T-Mobile
                if (isSystemPackage("de.telekom.aps.wnwlite", context) && mobileCountryCode == 204) {
                    operatorName = "tmobilenl";
                }
                // Check AT T-Mobile
                else if (isSystemPackage("de.telekom.aps.wnwlite", context) && mobileCountryCode == 232) {
                    operatorName = "tmobileaustria";
                } else {
                    operatorName = defaultValue;
                }
            }
        }
        // On failure versionName becomes "Version" and versionCode keeps its earlier value.
        try {
            final PackageManager pm = DZMidlet.instance.getPackageManager();
            VersionInfo.versionName = pm.getPackageInfo(DZMidlet.instance.getPackageName(), 0).versionName;

            VersionInfo.versionCode = pm.getPackageInfo(DZMidlet.instance.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            VersionInfo.versionName = "Version";
        }
        try {
            // Keeps the text after the last space: "Beta 6.1.2" gives "6.1.2". A name without a
            // space is kept whole; a null name gives "?".
            VersionInfo.shortVersion = VersionInfo.versionName.substring(VersionInfo.versionName.lastIndexOf(" ") + 1, VersionInfo.versionName.length());

        } catch (Exception e) {
            VersionInfo.shortVersion = "?";
        }

        DeviceInfo.initDeviceString();

        PreferenceStore2 prefs = PreferenceStore2.getInstance();
        prefs.init();
    }

    /**
     * True only when the package is installed and flagged FLAG_SYSTEM.
     */
    private static boolean isSystemPackage(String packageName, Context context) {
        final PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed
            return false;
        }

        return packageInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static String getDeviceSignature() {
        return deviceSignature;
    }

    public static String getUniqueId() {
        return uniqueId;
    }

    public static String getManufacturer() {
        return manufacturer;
    }

    public static boolean isGenericDevice() {
        return "generic".equalsIgnoreCase(android.os.Build.DEVICE);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Computes the screen diagonal once with {@link #getDiagonalInches()} and compares it to
     * <code>7</code> inches.
     *
     * @return true if we consider this device as a tablet, false otherwise.
     */
    public static boolean isTablet() {

        // 0 means not yet computed. The value is then cached, so later display changes are not
        // seen.
        if (screenDiagonal == 0) {
            screenDiagonal = getDiagonalInches();

            final String info = String.format("Diagonal size is about %.2f\" (res: %dx%d / density: %.0f)", screenDiagonal, displayMetrics.widthPixels, displayMetrics.heightPixels, 160 * displayMetrics.density);
            Log2.info();
        }

        // Example: 1920x1200 at 240 ppi gives hypot(8, 5) ≈ 9.43 inches, a tablet.
        return screenDiagonal >= 7;
    }

    /**
     * Screen diagonal in inches: before API 23 the value from the display metrics, otherwise the
     * smaller of that value and {@link #getRealDiagonalInches()}.
     */
    public static double getDiagonalInches() {
        final double diagonalInches;
        double diagonalFromMetrics = getDiagonalFromMetrics();
        // Example: 4.6 from metrics and 4.4 from the real dpi give 4.4 on API 23 and later.
        if (Build.VERSION.SDK_INT < 23)
            diagonalInches = diagonalFromMetrics;
        else
            diagonalInches = Math.min(getRealDiagonalInches(), diagonalFromMetrics);
        return diagonalInches;
    }

    /**
     * Pixels per inch are the stable device density from API 24, else 160 × density. Example:
     * 1080x1920 at density 3 gives 480 ppi and hypot(2.25, 4) ≈ 4.59 inches.
     */
    public static double getDiagonalFromMetrics() {
        float ppi;
        if (Build.VERSION.SDK_INT >= 24)
            ppi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        else
            ppi = 160 * displayMetrics.density;
        return Math.hypot(displayMetrics.widthPixels / ppi, displayMetrics.heightPixels / ppi);
    }

    /**
     * Screen diagonal in inches computed from the real metrics of the default display.
     */
    @RequiresApi(17)
    public static double getRealDiagonalInches() {
        DisplayMetrics realMetrics = new DisplayMetrics();
        final Display display = DisplayManagerCompat.getInstance(DZMidlet.instance).getDisplay(Display.DEFAULT_DISPLAY);
        display.getRealMetrics(realMetrics);
        // Width and height use their own dpi, since xdpi and ydpi can differ.
        return Math.hypot(realMetrics.widthPixels / realMetrics.xdpi, realMetrics.heightPixels / realMetrics.ydpi);
    }

    /**
     * Class which stores a {@link TelephonyManager}.
     * @see TelephonyManager
     */
    public static final class PhoneInfoHolder {
        private static PhoneInfoHolder instance;
        private static TelephonyManager telephonyManager = null;

        private PhoneInfoHolder() {
        }

        /**
         * Only the first call stores the TelephonyManager; later calls do nothing.
         */
        public static void initialize() {
            if (instance == null) {
                instance = new PhoneInfoHolder();

                telephonyManager = (TelephonyManager) DZMidlet.instance.getSystemService(Context.TELEPHONY_SERVICE);
            }
        }
    }

    /**
     * Class which holds the version of the application.
     */
    public static final class VersionInfo {
        /**
         * Set by DeviceInfo2.init; 0 or null until then.
         */
        public static int versionCode;
        static String versionName;
        static String shortVersion;

        /**
         * @param shortVersion if true, only the part after the last space of the version name is returned.
         *                     Otherwise, the complete version name is returned.
         * @return Application's version as String.
         */
        public static String getVersion(final boolean shortVersion) {
            if (shortVersion) {
                return VersionInfo.shortVersion;
            }
            return VersionInfo.versionName;
        }
    }
}
