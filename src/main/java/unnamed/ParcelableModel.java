package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A model item handed between screens in a parcel: its id and its title.
 */
public final class ParcelableModel implements Parcelable {
    public static final Parcelable.Creator<ParcelableModel> CREATOR = new ParcelableModelCreator();

    public final String id;
    public final String title;

    public ParcelableModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /** Reads the fields in the order {@link #writeToParcel} writes them. */
    ParcelableModel(Parcel parcel, byte unused) {
        id = parcel.readString();
        title = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }
}
