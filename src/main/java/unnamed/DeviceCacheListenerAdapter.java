package unnamed;

import java.util.List;

/**
 * A {@link DeviceCacheListener} that ignores every result, so a page overrides only the ones it
 * shows.
 */
public class DeviceCacheListenerAdapter implements DeviceCacheListener {
    @Override
    public void onDevicesLoaded(List<UserDevice> devices) {
    }

    @Override
    public void onDevicesError(Content content) {
    }

    @Override
    public void onDeviceDeleted() {
    }

    @Override
    public void onDeviceDeleteFailed() {
    }

    @Override
    public void onDeviceReplaced() {
    }

    @Override
    public void onDeviceReplaceFailed() {
    }
}
