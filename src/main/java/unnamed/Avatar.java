package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A country as phone numbers use it: its two-letter code, its name and its dialling code ("+33").
 * Two countries with the same code are the same.
 */
public final class Avatar implements Parcelable {
    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel in) {
            return new Avatar(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };

    public final String isoCode;
    public final String name;
    public final String dialCode;
    /** The dialling code as the country picker lists and matches it: the same as dialCode. */
    public final String callingCode;

    public Avatar(String isoCode, String name, String dialCode) {
        this.isoCode = isoCode;
        this.name = name;
        this.dialCode = dialCode;
        this.callingCode = dialCode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Avatar && TextUtils.equals(isoCode, ((Avatar) o).isoCode);
    }

    @Override
    public int hashCode() {
        return isoCode == null ? 0 : isoCode.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isoCode);
        dest.writeString(name);
        dest.writeString(dialCode);
    }
}
