package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's linked devices on the server: it loads the list, unlinks a device or puts this
 * device in the place of another, and tells its listeners (on the main thread) how it went.
 */
public final class DeviceCache {
    private final List<DeviceCacheListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(@NonNull DeviceCacheListener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull DeviceCacheListener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the list; the answer also carries the offer's device limit, which becomes the app's
     * current one.
     */
    public void fetchDevices() {
        ServerCall.read("user.getDevices").subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                if (results.has("MAX_NB_DEVICES")) {
                    AppConfig.getInstance().maxDevices = results.optInt("MAX_NB_DEVICES");
                }
                JSONArray data = results.optJSONArray("data");
                for (DeviceCacheListener listener : listeners) {
                    // Each listener gets its own list, since the pages remove entries from it.
                    List<UserDevice> devices = new ArrayList<>();
                    for (int i = 0; data != null && i < data.length(); i++) {
                        devices.add(UserDevice.fromJson(data.optJSONObject(i)));
                    }
                    listener.onDevicesLoaded(devices);
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Content content = RequestError.from(error).error;
                for (DeviceCacheListener listener : listeners) {
                    listener.onDevicesError(content);
                }
            }
        });
    }

    /** Unlinks the device from the account. */
    public void deleteDevice(@NonNull UserDevice device) {
        ServerCall.write("user.removeDevice", "device_id", device.id).subscribe(new Callback2<JSONObject>() {
            @Override
            public void accept(JSONObject results) {
                for (DeviceCacheListener listener : listeners) {
                    listener.onDeviceDeleted();
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                for (DeviceCacheListener listener : listeners) {
                    listener.onDeviceDeleteFailed();
                }
            }
        });
    }

    /** Unlinks the old device and links the new one in its place, in one call. */
    public void replaceDevice(@NonNull UserDevice oldDevice, @NonNull UserDevice newDevice) {
        ServerCall.write("user.replaceDevice", "device_id", oldDevice.id, "new_device_id", newDevice.deviceId,
                "name", newDevice.name, "description", newDevice.description, "platform", newDevice.platform,
                "type", newDevice.type, "date", newDevice.linkDate == null ? null : newDevice.linkDate / 1000L)
                .subscribe(new Callback2<JSONObject>() {
                    @Override
                    public void accept(JSONObject results) {
                        for (DeviceCacheListener listener : listeners) {
                            listener.onDeviceReplaced();
                        }
                    }
                }, new Callback2<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        for (DeviceCacheListener listener : listeners) {
                            listener.onDeviceReplaceFailed();
                        }
                    }
                });
    }
}
