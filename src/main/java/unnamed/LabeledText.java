package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * A label, a number and a text that go together (for example a setting's name, its value and its
 * explanation). Either text may be a {@link Strings}, which is kept by its key, so it is shown in
 * the language of the moment after the text comes back from a parcel.
 */
public final class LabeledText implements Parcelable {
    public static final Parcelable.Creator<LabeledText> CREATOR = new LabeledTextCreator();

    /** Tags of a text in a parcel: none, a {@link Strings}, plain text. */
    private static final int NONE = 0;
    private static final int LOCALIZED = 1;
    private static final int PLAIN = 2;

    @Nullable
    public final CharSequence label;
    public final int value;
    @Nullable
    public final CharSequence text;

    public LabeledText(@Nullable CharSequence label, int value, @Nullable CharSequence text) {
        this.label = label;
        this.value = value;
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order LabeledTextCreator reads: the label, the text, then the number.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeText(parcel, label, flags);
        writeText(parcel, text, flags);
        parcel.writeInt(value);
    }

    private static void writeText(Parcel parcel, @Nullable CharSequence text, int flags) {
        if (text == null) {
            parcel.writeInt(NONE);
        } else if (text instanceof Strings) {
            parcel.writeInt(LOCALIZED);
            parcel.writeParcelable((Strings) text, flags);
        } else {
            parcel.writeInt(PLAIN);
            parcel.writeString(text.toString());
        }
    }
}
