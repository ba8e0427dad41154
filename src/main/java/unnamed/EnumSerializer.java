/*
 * Stores an enum constant in a Parcel as its name string and rebuilds it with Enum.valueOf on the
 * enum class given to the constructor.
 */
package unnamed;

import android.os.Parcel;
import android.support.annotation.NonNull;

@SuppressWarnings("unchecked")
public final class EnumSerializer<T extends Enum<T>> implements ParcelSerializer {

    private final Class<T> enumClass;

    public EnumSerializer(Class<T> enumClass) {
        this.enumClass = enumClass;
    }

    @NonNull
    @Override
    public final Object read(@NonNull Parcel parcel) {
        // Throws IllegalArgumentException when the stored name matches no constant of the class,
        // for example after a constant is renamed.
        return Enum.valueOf(this.enumClass, parcel.readString());
    }

    @Override
    public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
        parcel.writeString(((Enum) data).name());
    }
}
