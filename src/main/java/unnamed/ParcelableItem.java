/*
 * A two-field value that travels in a Parcel: writeToParcel writes value and then label, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem implements Parcelable {
    public static final Creator<ParcelableItem> CREATOR = new Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel source) {
            return new ParcelableItem(source);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    public int value;
    public String label;

    public ParcelableItem() {}

    protected ParcelableItem(Parcel parcel) {
        // Reads must follow writeToParcel's order; swapping them would read the string slot as an
        // int.
        value = parcel.readInt();
        label = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(value);
        parcel.writeString(label);
    }
}
