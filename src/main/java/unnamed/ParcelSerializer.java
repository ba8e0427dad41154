/*
 * Contract for writing one value into a Parcel and reading it back from the same position.
 */
package unnamed;

import android.os.Parcel;
import android.support.annotation.NonNull;

public interface ParcelSerializer<T> {
    T read(@NonNull Parcel parcel);
    void write(final T data, @NonNull Parcel parcel, int flags);
}
