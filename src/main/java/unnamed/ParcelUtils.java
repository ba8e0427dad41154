/*
 * Writes an optional value as an int flag, 1 followed by the serialized data or 0 alone, and reads
 * it back in the same layout.
 */
package unnamed;

import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ParcelUtils {
    @Nullable
    public static <T> T readNullable(@NonNull Parcel parcel, @NonNull ParcelSerializer<T> serializer) {
        T v = null;
        // Any flag other than 1 counts as absent, and nothing more is read for this value.
        if (parcel.readInt() == 1) {
            v = serializer.read(parcel);
        }
        return v;
    }

    public static <T> void writeNullable(@Nullable T data, @NonNull Parcel parcel, int flags, @NonNull ParcelSerializer<T> serializer) {
        if (data == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            serializer.write(data, parcel, flags);
        }
    }

}
