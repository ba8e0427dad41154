package unnamed;

/**
 * What the device offers the app: {@link DeviceInfo2}'s device, version and storage-provider
 * information (set when device information is read at start), and the storage volumes found
 * through that provider.
 */
public abstract class DeviceEnvironment extends DeviceInfo2 {
    protected static final StorageInfo storageInfo = new StorageInfo();

    /** Free space and volumes of the device's storage. */
    public static final DeviceInfo.StorageHelper storageHelper = new DeviceInfo.StorageHelper();

    /** The space the app's files take. */
    public static final UsageHelper usageHelper = new UsageHelper();

    /** The id this device is known by on the server (the unique id read at start). */
    public static String getDeviceId() {
        return getUniqueId();
    }

    /** The name this device shows to the user: its model. */
    public static String getDeviceName() {
        return android.os.Build.MODEL;
    }
}
