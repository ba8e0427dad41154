package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.Locale;

/**
 * Where in the app the user was sent to the offers from, as the offers screen is told.
 */
public enum ListingSource implements Parcelable {
    /** No particular place. */
    DEFAULT,
    /** The search results. */
    SEARCH,
    /** Any other place. */
    OTHER,
    /** The home screen. */
    HOME,
    /** A free trial offer. */
    TRIAL,
    /** A link to the offers. */
    OFFERS,
    /** A link to the offers that the app's own promotion shows. */
    OFFERS_AUTOPROMO,
    /** The end-of-trial explainer of the free offer, supported by ads. */
    SUPPORTED_BY_ADS,
    PROFILE_MANAGEMENT;

    public static final Creator<ListingSource> CREATOR = new Creator<ListingSource>() {
        @Override
        public ListingSource createFromParcel(Parcel in) {
            return ListingSource.valueOf(in.readString());
        }

        @Override
        public ListingSource[] newArray(int size) {
            return new ListingSource[size];
        }
    };

    /** The place as the usage statistics name it: the name in lower case, e.g. "offers_autopromo". */
    @NonNull
    public final Origin origin = new Origin(name().toLowerCase(Locale.US));

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    /**
     * A place as the usage statistics name it.
     */
    public static final class Origin {
        @NonNull
        private final String name;

        Origin(@NonNull String name) {
            this.name = name;
        }

        @NonNull
        public String getName() {
            return name;
        }
    }
}
