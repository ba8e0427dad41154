/*
 * Observable boolean flag for data binding that can also be parceled or serialized. setEnabled
 * notifies observers only when the value actually changes. The parcel form is a single int, 1 for
 * enabled and 0 otherwise, which CREATOR reads back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class ToggleState extends android.databinding.BaseObservable implements Parcelable, Serializable {
    public static final Creator<ToggleState> CREATOR = new Creator<ToggleState>() {
        @Override
        public final ToggleState createFromParcel(Parcel parcel) {
            return new ToggleState(parcel.readInt() == 1);
        }

        public final ToggleState[] newArray(int i) {
            return new ToggleState[i];
        }
    };
    /**
     * Writing this public field directly skips notifyChange; use setEnabled to keep bound views
     * updated.
     */
    public boolean enabled;

    public ToggleState() {
    }

    public ToggleState(boolean z) {
        this.enabled = z;
    }

    public final void setEnabled(boolean z) {
        if (z != this.enabled) {
            this.enabled = z;
            notifyChange();
        }
    }

    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.enabled ? 1 : 0);
    }
}
