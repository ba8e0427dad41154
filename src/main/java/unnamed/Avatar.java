package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country as phone numbers use it: its name and its dialling code.
 */
public final class Avatar implements Parcelable {
    public static final Creator<Avatar> CREATOR = new Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel in) {
            return new Avatar(in.readString(), in.readString());
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };

    public final String name;
    public final String dialCode;

    public Avatar(String name, String dialCode) {
        this.name = name;
        this.dialCode = dialCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(dialCode);
    }
}
