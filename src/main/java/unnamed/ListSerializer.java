/*
 * Writes a list as its size followed by each element through the element serializer, and reads it
 * back in the same order into a new ArrayList. For [a, b] the parcel gets 2, then a, then b; an
 * empty list writes only 0.
 */
package unnamed;

import android.os.Parcel;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class ListSerializer<T> implements ParcelSerializer {

    private final ParcelSerializer<T> elementSerializer;

    public ListSerializer(ParcelSerializer<T> elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    @NonNull
    @Override
    public final Object read(@NonNull Parcel parcel) {
        int size = parcel.readInt();
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            list.add(this.elementSerializer.read(parcel));
        }
        return list;
    }

    @Override
    public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
        // Elements go to the element serializer as they are, so a list holding nulls needs an
        // element serializer that accepts null.
        List<T> list = (List<T>) data;

        final int size = list.size();
        parcel.writeInt(size);

        for (int i = 0; i < size; ++i) {
            this.elementSerializer.write(list.get(i), parcel, flags);
        }
    }
}
