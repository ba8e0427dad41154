package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Three values kept together and compared together (a phone number's parts: country, dialling
 * code, number). Any of them may be null.
 */
public final class AccessTokens implements Parcelable {
    public static final Creator<AccessTokens> CREATOR = new Creator<AccessTokens>() {
        @Override
        public AccessTokens createFromParcel(Parcel in) {
            return new AccessTokens(in.readString(), in.readString(), in.readString());
        }

        @Override
        public AccessTokens[] newArray(int size) {
            return new AccessTokens[size];
        }
    };

    public String first;
    public String second;
    public String third;

    public AccessTokens() {
    }

    public AccessTokens(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccessTokens)) {
            return false;
        }
        AccessTokens other = (AccessTokens) o;
        return TextUtils.equals(first, other.first) && TextUtils.equals(second, other.second)
                && TextUtils.equals(third, other.third);
    }

    @Override
    public int hashCode() {
        int hash = first == null ? 0 : first.hashCode();
        hash = 31 * hash + (second == null ? 0 : second.hashCode());
        return 31 * hash + (third == null ? 0 : third.hashCode());
    }

    /**
     * A phone number as the user reads it: the dialling code (second) and the number (third),
     * for example "+33 612345678"; the country's code (first) is not shown.
     */
    public String format() {
        return TextUtils.isEmpty(second) ? String.valueOf(third) : second + " " + third;
    }

    /** The tokens saved as a list of first, second and third; missing places stay null. */
    public static AccessTokens fromArray(String[] values) {
        return new AccessTokens(values.length > 0 ? values[0] : null, values.length > 1 ? values[1] : null,
                values.length > 2 ? values[2] : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
        dest.writeString(third);
    }
}
