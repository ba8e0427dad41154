package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * What the server says about the end of the user's trial: the labels of the two calls to action
 * that the trial-end screens show. Travels in the screens' intents and arguments.
 */
public final class FragmentFactory implements Parcelable {
    public static final Creator<FragmentFactory> CREATOR = new Creator<FragmentFactory>() {
        @Override
        public FragmentFactory createFromParcel(Parcel in) {
            return new FragmentFactory(new LabelsCta(in.readString(), in.readString()));
        }

        @Override
        public FragmentFactory[] newArray(int size) {
            return new FragmentFactory[size];
        }
    };

    @NonNull
    public final LabelsCta mLabelsCta;

    public FragmentFactory(@NonNull LabelsCta labels) {
        this.mLabelsCta = labels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLabelsCta.mCtaPrimary);
        dest.writeString(mLabelsCta.mCtaSecondary);
    }

    /**
     * The labels of the primary and the secondary call to action.
     */
    public static final class LabelsCta {
        public final String mCtaPrimary;
        public final String mCtaSecondary;

        public LabelsCta(String primary, String secondary) {
            this.mCtaPrimary = primary;
            this.mCtaSecondary = secondary;
        }
    }
}
