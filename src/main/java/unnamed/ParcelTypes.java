/*
 * Ready-made serializers for primitives, their arrays and common framework types, each pairing one
 * Parcel write call with the matching read call. No type tag is written, so a value must be read
 * with the same serializer, and in the same order, as it was written. The boxed scalar
 * serializers, INTEGER through SHORT, unbox their argument and need non-null data; wrap them in
 * NullableSerializer for optional values. The array, bundle, binder, string and char-sequence
 * serializers pass null straight to Parcel.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseBooleanArray;

public final class ParcelTypes {

    public static final ParcelSerializer<Integer> INTEGER = new ParcelSerializer() {

        @NonNull
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.readInt();
        }

        @Override
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeInt((Integer) data);
        }
    };
    public static final ParcelSerializer<Boolean> BOOLEAN = new ParcelSerializer() {
        @NonNull
        @Override
        public final Object read(@NonNull Parcel parcel) {
            // Only a stored 1 reads as true; any other int, such as 2, reads as false.
            return parcel.readInt() == 1;
        }

        @Override
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            // Stored as a whole int, 1 or 0.
            parcel.writeInt((Boolean) data ? 1 : 0);
        }
    };
    public static final ParcelSerializer<Double> DOUBLE = new ParcelSerializer() {
        @NonNull
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.readDouble();
        }

        @Override
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeDouble((Double) data);
        }
    };
    public static final ParcelSerializer<Float> FLOAT = new ParcelSerializer() {
        @NonNull
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.readFloat();
        }

        @Override
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeFloat((Float) data);
        }
    };
    public static final ParcelSerializer<Long> LONG = new ParcelSerializer() {
        @NonNull
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.readLong();
        }

        @Override
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeLong((Long) data);
        }
    };
    public static final ParcelSerializer<Byte> BYTE = new ParcelSerializer() {
        @NonNull
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.readByte();
        }

        @Override
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeByte((Byte) data);
        }
    };
    public static final ParcelSerializer<Character> CHARACTER = new ParcelSerializer() {
        @NonNull
        @Override
        public final Object read(@NonNull Parcel parcel) {
            // A character travels as its int code, for example 'A' as 65, and the cast back keeps
            // the low 16 bits.
            return (char) parcel.readInt();
        }

        @Override
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeInt((Character) data);
        }
    };
    public static final ParcelSerializer<Short> SHORT = new ParcelSerializer() {
        @NonNull
        @Override
        public final Object read(@NonNull Parcel parcel) {
            // A short takes a full int slot and the cast restores it, so -2 is written as int -2
            // and read back as short -2.
            return (short) parcel.readInt();
        }

        @Override
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeInt((Short) data);
        }
    };

    public static final ParcelSerializer<boolean[]> BOOLEAN_ARRAY = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            // Parcel's create*Array methods read a length and then the elements; a null array is
            // written with length -1 and comes back as null, which is why these array serializers
            // accept null data.
            return parcel.createBooleanArray();
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeBooleanArray((boolean[]) data);
        }
    };
    public static final ParcelSerializer<Bundle> BUNDLE = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            // getClass() here is the anonymous serializer class, so its class loader resolves any
            // Parcelable classes stored inside the bundle.
            return parcel.readBundle(getClass().getClassLoader());
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeBundle((Bundle) data);
        }
    };
    public static final ParcelSerializer<byte[]> BYTE_ARRAY = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.createByteArray();
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeByteArray((byte[]) data);
        }
    };
    public static final ParcelSerializer<char[]> CHAR_ARRAY = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.createCharArray();
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeCharArray((char[]) data);
        }
    };
    public static final ParcelSerializer<CharSequence> CHAR_SEQUENCE = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            // Reads the framework's CharSequence format, which TextUtils.writeToParcel below
            // produces, including styling spans for Spanned text; text written any other way
            // cannot be read here.
            return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            TextUtils.writeToParcel((CharSequence) data, parcel, flags);
        }
    };

    public static final ParcelSerializer<double[]> DOUBLE_ARRAY = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.createDoubleArray();
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeDoubleArray((double[]) data);
        }
    };

    public static final ParcelSerializer<float[]> FLOAT_ARRAY = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.createFloatArray();
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeFloatArray((float[]) data);
        }
    };

    public static final ParcelSerializer<IBinder> BINDER = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            // Carries a live binder reference rather than copied data, so the reader gets a handle
            // to the same object, possibly from another process.
            return parcel.readStrongBinder();
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeStrongBinder((IBinder) data);
        }
    };
    public static final ParcelSerializer<int[]> INT_ARRAY = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.createIntArray();
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeIntArray((int[]) data);
        }
    };

    public static final ParcelSerializer<long[]> LONG_ARRAY = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            return parcel.createLongArray();
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeLongArray((long[]) data);
        }
    };
    public static final ParcelSerializer<PersistableBundle> PERSISTABLE_BUNDLE = new ParcelSerializer() {
        @Nullable
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public final Object read(@NonNull Parcel parcel) {
            // TargetApi only silences lint; Parcel's persistable-bundle methods exist from API 21,
            // so callers must check the platform version before using this serializer.
            return parcel.readPersistableBundle(getClass().getClassLoader());
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writePersistableBundle((PersistableBundle) data);
        }
    };

    public static final ParcelSerializer<short[]> SHORT_ARRAY = new ParcelSerializer() {
        @NonNull
        @Override
        public final Object read(@NonNull Parcel parcel) {
            // Custom layout: the element count, then one int per element. A negative count from a
            // corrupted parcel throws NegativeArraySizeException.
            final int count = parcel.readInt();
            final short[] array = new short[count];
            for (int i = 0; i < count; ++i) {
                array[i] = (short) parcel.readInt();
            }
            return array;
        }

        @Override
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            final short[] array = (short[]) data;
            // Unlike the other array serializers this one needs non-null data; {3, -1} is written
            // as 2, 3, -1.
            parcel.writeInt(array.length);
            for (final short i : array) {
                parcel.writeInt(i);
            }
        }
    };
    public static final ParcelSerializer<Size> SIZE = new ParcelSerializer() {
        @NonNull
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public final Object read(@NonNull Parcel parcel) {
            // As with PERSISTABLE_BUNDLE, readSize and writeSize exist only from API 21.
            return parcel.readSize();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeSize((Size) data);
        }
    };
    public static final ParcelSerializer<SizeF> SIZE_F = new ParcelSerializer() {
        @NonNull
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public final Object read(@NonNull Parcel parcel) {
            // readSizeF and writeSizeF also need API 21.
            return parcel.readSizeF();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public final void write(@NonNull Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeSizeF((SizeF) data);
        }
    };
    public static ParcelSerializer<SparseBooleanArray> SPARSE_BOOLEAN_ARRAY = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            // A null array is written as a negative size and read back as null.
            return parcel.readSparseBooleanArray();
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeSparseBooleanArray((SparseBooleanArray) data);
        }
    };
    public static final ParcelSerializer<String> STRING = new ParcelSerializer() {
        @Nullable
        @Override
        public final Object read(@NonNull Parcel parcel) {
            // Parcel strings round-trip null as well.
            return parcel.readString();
        }

        @Override
        public final void write(@Nullable Object data, @NonNull Parcel parcel, int flags) {
            parcel.writeString((String) data);
        }
    };

}
