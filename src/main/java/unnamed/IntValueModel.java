/*
 * Holds one int that data-binding layouts can observe and that can be passed through a Parcel or
 * serialized. setValue notifies observers only when the number actually changes, so setting 5
 * twice fires one change, while assigning the public field directly fires none. The parcel form is
 * the single int, which CREATOR reads back in the same order writeToParcel wrote it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class IntValueModel extends android.databinding.BaseObservable implements Parcelable, Serializable {
    public IntValueModel() {
        super();
    }

    public IntValueModel(int i) {
        super();
        value = i;
    }

    public int value;

    public static final Creator<IntValueModel> CREATOR = new Creator<IntValueModel>() {

        @Override
        public IntValueModel createFromParcel(Parcel in) {
            return new IntValueModel(in.readInt());
        }

        @Override
        public IntValueModel[] newArray(int size) {
            return new IntValueModel[size];
        }
    };

    public final void setValue(int newValue) {
        if (newValue != value) {
            value = newValue;
            this.notifyChange();
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
