package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * A device linked to the user's account, as the server lists it. It travels between the device
 * pages as a Parcelable extra.
 */
public final class UserDevice implements Parcelable {
    /** The server's id of the link; null for a device not linked yet. */
    @Nullable
    public final String id;
    public final String name;
    /** The id the device itself reports (see {@link DeviceInfo#getDeviceId()}). */
    public final String deviceId;
    public final String description;
    /** The system the device runs, such as "Android" or "Windows". */
    public final String platform;
    /** "phone", "tablet" or "desktop". */
    public final String type;
    @Nullable
    public final Long linkDate;
    @Nullable
    public final Long lastConnectionDate;

    public UserDevice(String name, String deviceId, String description, String platform, String type,
                      @Nullable Long linkDate, @Nullable Long lastConnectionDate) {
        this(null, name, deviceId, description, platform, type, linkDate, lastConnectionDate);
    }

    private UserDevice(@Nullable String id, String name, String deviceId, String description, String platform,
                       String type, @Nullable Long linkDate, @Nullable Long lastConnectionDate) {
        this.id = id;
        this.name = name;
        this.deviceId = deviceId;
        this.description = description;
        this.platform = platform;
        this.type = type;
        this.linkDate = linkDate;
        this.lastConnectionDate = lastConnectionDate;
    }

    /** Reads one entry of the server's device list; dates are seconds since 1970. */
    static UserDevice fromJson(JSONObject json) {
        return new UserDevice(json.optString("ID", null), json.optString("NAME"), json.optString("DEVICE_ID"),
                json.optString("DESCRIPTION"), json.optString("PLATFORM"), json.optString("TYPE"),
                json.has("LINK_DATE") ? json.optLong("LINK_DATE") * 1000L : null,
                json.has("LAST_CONNECTION") ? json.optLong("LAST_CONNECTION") * 1000L : null);
    }

    /** Phones and tablets, whatever their system; computers and others are not mobile. */
    public boolean isMobile() {
        return "phone".equals(type) || "tablet".equals(type);
    }

    public boolean isTablet() {
        return "tablet".equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(deviceId);
        out.writeString(description);
        out.writeString(platform);
        out.writeString(type);
        out.writeValue(linkDate);
        out.writeValue(lastConnectionDate);
    }

    public static final Creator<UserDevice> CREATOR = new Creator<UserDevice>() {
        @Override
        public UserDevice createFromParcel(Parcel in) {
            return new UserDevice(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), (Long) in.readValue(Long.class.getClassLoader()),
                    (Long) in.readValue(Long.class.getClassLoader()));
        }

        @Override
        public UserDevice[] newArray(int size) {
            return new UserDevice[size];
        }
    };
}
