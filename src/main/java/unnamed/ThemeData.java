package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StyleRes;

/**
 * Parcelable pair of a theme id and a style resource.
 */
public final class ThemeData implements Parcelable {
    public static final Creator<ThemeData> CREATOR = new Creator<ThemeData>() {
        @Override
        public final ThemeData createFromParcel(Parcel in) {
            return new ThemeData(in);
        }

        public final ThemeData[] newArray(int size) {
            return new ThemeData[size];
        }
    };
    /** A phone account's re-login (its own screens' style). */
    public static final ThemeData RELOG = new ThemeData(1, 2131493016);
    /** The settings' change of the phone number. */
    public static final ThemeData PHONE = new ThemeData(2, R.style.AppTheme);
    /** The settings' email and password added to a phone account (settings page 15). */
    public static final ThemeData CREDENTIALS = new ThemeData(3, R.style.AppTheme);

    @StyleRes
    public final int styleRes;
    public final int themeId;

    public ThemeData(int themeId, @StyleRes int styleRes) {
        this.themeId = themeId;
        this.styleRes = styleRes;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, themeId then styleRes; the two must
     * stay in step.
     */
    protected ThemeData(Parcel in) {
        this.themeId = in.readInt();
        this.styleRes = in.readInt();
    }

    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.themeId);
        dest.writeInt(this.styleRes);
    }
}
