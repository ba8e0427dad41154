package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * An album as a row of a list of albums (such as an artist's other albums under an album's
 * tracks): a tap opens its page, the release it stands for.
 */
public final class AlbumItem extends DelegatingMediaItem {
    public static final Parcelable.Creator<AlbumItem> CREATOR = new Parcelable.Creator<AlbumItem>() {
        @Override
        public AlbumItem createFromParcel(Parcel parcel) {
            return new AlbumItem(parcel);
        }

        @Override
        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };

    /** The album's id on the server. */
    @NonNull
    public final String id;

    AlbumItem(@NonNull Parcel parcel) {
        super(parcel);
        this.id = data.id;
    }

    public AlbumItem(@NonNull String id, @NonNull String title, @NonNull String artistName) {
        super(newData(id, title, artistName));
        this.id = id;
    }

    private static TrackData newData(String id, String title, String artistName) {
        TrackData data = new TrackData("album", id, title);
        data.artistName = artistName;
        data.releaseId = id;
        data.releaseType = "album";
        return data;
    }
}
