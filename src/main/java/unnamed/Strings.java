package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * UI text by message key, from the current locale's table in {@link Translations}. Every form
 * fills "{n}" placeholders with the given arguments.
 * <p>
 * A Strings object is the text of one key: it reads the table each time it is read, so it follows
 * a change of language, and a parcel keeps its key rather than its text.
 */
public final class Strings implements CharSequence, Parcelable {
    public static final Parcelable.Creator<Strings> CREATOR = new Parcelable.Creator<Strings>() {
        @Override
        public Strings createFromParcel(Parcel parcel) {
            return new Strings(parcel.readString());
        }

        @Override
        public Strings[] newArray(int size) {
            return new Strings[size];
        }
    };

    private final String key;

    private Strings(String key) {
        this.key = key;
    }

    public static String get(String key) {
        return Translations.translate(key);
    }

    public static String get(String key, Object... args) {
        return Translations.format2(key, args);
    }

    public static String format(String key, Object... args) {
        return Translations.format2(key, args);
    }

    public static String getString(String key, Object... args) {
        return Translations.format2(key, args);
    }

    public static String translate(String key) {
        return Translations.translate(key);
    }

    public static String localize(String key) {
        return Translations.translate(key);
    }

    public static String a(String key, Object... args) {
        return Translations.format2(key, args);
    }

    @Override
    public String toString() {
        return translate(key);
    }

    @Override
    public int length() {
        return toString().length();
    }

    @Override
    public char charAt(int index) {
        return toString().charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().subSequence(start, end);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
    }
}
