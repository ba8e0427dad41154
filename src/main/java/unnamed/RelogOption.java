/*
 * A re-login choice, a key with its display label, that can travel in a Parcel and compares by
 * value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RelogOption implements Parcelable {
    public static final Parcelable.Creator<RelogOption> CREATOR = new Parcelable.Creator<RelogOption>() {
        @Override
        public final RelogOption createFromParcel(Parcel in) {
            return new RelogOption(in);
        }

        public final RelogOption[] newArray(int size) {
            return new RelogOption[size];
        }
    };
    public String key;
    public String label;

    protected RelogOption(Parcel in) {
        // Fields are read in the order writeToParcel writes them, key then label; changing one
        // order breaks the other.
        this.key = in.readString();
        this.label = in.readString();
    }

    public RelogOption(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelogOption)) {
            return false;
        }
        RelogOption relogOption = (RelogOption) o;
        // Both fields compare null-safely: two nulls are equal, but a null and a string are not.
        if (this.key != null) {
            if (!this.key.equals(relogOption.key)) {
                return false;
            }
        } else if (relogOption.key != null) {
            return false;
        }
        if (this.label != null) {
            return this.label.equals(relogOption.label);
        }
        return relogOption.label == null;
    }

    @Override
    public final int hashCode() {
        int i;
        // The hash is 31 times the key's hash plus the label's hash, with a null counting as 0, so
        // equal options hash alike: key "a" (hash 97) with a null label gives 3007.
        int i2 = 0;
        if (this.key != null) {
            i = this.key.hashCode();
        } else {
            i = 0;
        }
        if (this.label != null) {
            i2 = this.label.hashCode();
        }
        return (i * 31) + i2;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.label);
    }
}
