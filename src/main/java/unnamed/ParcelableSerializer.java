/*
 * Serializes Parcelable objects. Without a creator it relies on Parcel's writeParcelable and
 * readParcelable, which record the class name and handle null themselves. With a creator it writes
 * a 1/0 presence flag followed by the object's own fields, and rebuilds the object directly
 * through that creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@SuppressWarnings("unchecked")
public final class ParcelableSerializer<T extends Parcelable> implements ParcelSerializer {

    private final Parcelable.Creator<T> creator = null;

    @Nullable
    @Override
    public final Object read(@NonNull Parcel parcel) {
        if (this.creator != null) {
            T data = null;
            if (parcel.readInt() == 1) {
                data = this.creator.createFromParcel(parcel);
            }
            return data;

        } else {
            // The class loader of this serializer finds the Parcelable class named in the parcel.
            return parcel.readParcelable(ParcelableSerializer.class.getClassLoader());
        }
    }

    @Override
    public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
        Parcelable p = (Parcelable) data;

        if (this.creator != null) {
            if (p == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                p.writeToParcel(parcel, flags);
            }

        } else {
            parcel.writeParcelable(p, flags);
        }
    }
}
