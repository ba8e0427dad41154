/*
 * Parcelable creator that rebuilds a ParcelableModel from a Parcel and allocates arrays of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableModelCreator implements Parcelable.Creator<ParcelableModel> {
    final public ParcelableModel createFromParcel(Parcel parcel) {
        // Uses the (Parcel, byte) constructor and always passes 0 as the byte.
        return new ParcelableModel(parcel, (byte) 0);
    }

    final public ParcelableModel[] newArray(int size) {
        return new ParcelableModel[size];
    }
}
