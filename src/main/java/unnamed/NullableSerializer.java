/*
 * Wraps another serializer so that null values can be stored: ParcelUtils writes a presence flag
 * before the data, and on write the wrapped serializer is called only for non-null values.
 */
package unnamed;

import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class NullableSerializer implements ParcelSerializer {
    final ParcelSerializer serializer;

    public NullableSerializer(ParcelSerializer serializer) {
        this.serializer = serializer;
    }

    @Nullable
    @Override
    public final Object read(@NonNull Parcel parcel) {
        return ParcelUtils.readNullable(parcel, serializer);
    }

    @Override
    public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
        ParcelUtils.writeNullable(data, parcel, flags, serializer);
    }

}
