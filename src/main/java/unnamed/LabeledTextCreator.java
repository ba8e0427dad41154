/*
 * Rebuilds a LabeledText from a Parcel holding two tagged texts followed by an int, and the writer
 * must use the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class LabeledTextCreator implements Parcelable.Creator<LabeledText> {
    LabeledTextCreator() {
    }

    @Override
    public final LabeledText createFromParcel(Parcel parcel) {
        Object obj = null;
        // Tag 1 means a Strings parcelable and tag 2 a plain string; any other tag leaves the text
        // null and reads no payload.
        switch (parcel.readInt()) {
            case 1:
                obj = (Strings) parcel.readParcelable(Strings.class.getClassLoader());
                break;
            case 2:
                obj = parcel.readString();
                break;
        }
        CharSequence charSequence = null;
        switch (parcel.readInt()) {
            case 1:
                charSequence = (Strings) parcel.readParcelable(Strings.class.getClassLoader());
                break;
            case 2:
                charSequence = parcel.readString();
                break;
        }
        // The int is read last, after both texts, even though it is the middle constructor
        // argument.
        return new LabeledText((CharSequence) obj, parcel.readInt(), charSequence);
    }

    @Override
    public final LabeledText[] newArray(int size) {
        return new LabeledText[size];
    }
}
