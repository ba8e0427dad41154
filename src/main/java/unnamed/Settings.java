package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * What a search or a list asks for: the text to look for ({@link #query}, empty for everything)
 * and the user whose content it is ({@link #userId}, empty for the signed-in user). It goes along
 * with links and screens as a Parcelable (see SearchDeepLink2). Not to be confused with
 * {@link AnalyticsContext.Settings}, the user's settings of the app.
 */
public final class Settings implements Parcelable {
    @NonNull
    public final String query;
    @NonNull
    public final String userId;

    public Settings(@Nullable String query, @Nullable String userId) {
        this.query = query == null ? "" : query;
        this.userId = userId == null ? "" : userId;
    }

    /**
     * Everything of the signed-in user.
     */
    @NonNull
    public static Settings getDefault() {
        return new Settings("", "");
    }

    /**
     * A search for the text, for the signed-in user.
     */
    @NonNull
    public static Settings e(@Nullable String query) {
        return new Settings(query, "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        dest.writeString(userId);
    }

    public static final Creator<Settings> CREATOR = new Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel source) {
            return new Settings(source.readString(), source.readString());
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };
}
