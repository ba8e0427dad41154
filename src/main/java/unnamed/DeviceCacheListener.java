package unnamed;

import java.util.List;

/**
 * Told by {@link DeviceCache} how its requests on the user's linked devices ended.
 */
public interface DeviceCacheListener {
    void onDevicesLoaded(List<UserDevice> devices);

    void onDevicesError(Content content);

    void onDeviceDeleted();

    void onDeviceDeleteFailed();

    void onDeviceReplaced();

    void onDeviceReplaceFailed();
}
