/*
 * Wraps one string that can travel through an Android Parcel and can be observed through data
 * binding. CREATOR rebuilds an instance from the single string that writeToParcel wrote.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcel extends android.databinding.BaseObservable implements Parcelable {
    public static final Parcelable.Creator<StringParcel> CREATOR = new Parcelable.Creator<StringParcel>() {
        @Override
        public final StringParcel createFromParcel(Parcel parcel) {
            return new StringParcel(parcel);
        }

        public final StringParcel[] newArray(int i) {
            return new StringParcel[i];
        }
    };
    String text;

    /**
     * readString can return null, so text may be null after unparceling; getText then returns ""
     * and isEmpty returns true.
     */
    protected StringParcel(Parcel parcel) {
        this.text = "";
        this.text = parcel.readString();
    }

    public StringParcel() {
        this.text = "";
    }

    public final String getText() {
        return this.text != null ? this.text : "";
    }

    public final boolean isEmpty() {
        return this.text == null || this.text.isEmpty();
    }

    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
    }
}
