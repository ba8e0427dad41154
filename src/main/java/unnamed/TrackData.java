package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The values of a media item: its type code, id and name, the details the player shows, and
 * further values by key (such as "track_cover_url").
 */
public final class TrackData {
    @NonNull
    public final String type;
    @NonNull
    public final String id;
    @Nullable
    public final String name;
    public String artistName;
    public String albumTitle;
    public long durationMillis;
    public String releaseId;
    public String releaseType;
    public boolean ad;
    public boolean talkEpisode;
    public boolean userUploaded;
    public boolean explicit;
    /** Where the item is played from; not kept in a parcel, since it only holds while it plays. */
    @Nullable
    public PlaySource playSource;
    @NonNull
    final Bundle values;

    public TrackData(@NonNull String type, @NonNull String id, @Nullable String name) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.values = new Bundle();
    }

    TrackData(@NonNull Parcel parcel) {
        this.type = parcel.readString();
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.artistName = parcel.readString();
        this.albumTitle = parcel.readString();
        this.durationMillis = parcel.readLong();
        this.releaseId = parcel.readString();
        this.releaseType = parcel.readString();
        boolean[] flags = new boolean[4];
        parcel.readBooleanArray(flags);
        this.ad = flags[0];
        this.talkEpisode = flags[1];
        this.userUploaded = flags[2];
        this.explicit = flags[3];
        this.values = parcel.readBundle(TrackData.class.getClassLoader());
    }

    final void writeToParcel(@NonNull Parcel parcel) {
        parcel.writeString(type);
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(artistName);
        parcel.writeString(albumTitle);
        parcel.writeLong(durationMillis);
        parcel.writeString(releaseId);
        parcel.writeString(releaseType);
        parcel.writeBooleanArray(new boolean[]{ad, talkEpisode, userUploaded, explicit});
        parcel.writeBundle(values);
    }
}
