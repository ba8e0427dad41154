package unnamed;

import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A media item that answers every question from its {@link TrackData}; subclasses change the
 * answers that differ for their kind of item.
 */
public abstract class DelegatingMediaItem implements MediaItem {
    private static final String KEY_COVER_URL = "track_cover_url";

    @NonNull
    protected final TrackData data;

    protected DelegatingMediaItem(@NonNull TrackData data) {
        this.data = data;
    }

    protected DelegatingMediaItem(@NonNull Parcel parcel) {
        this(new TrackData(parcel));
    }

    @NonNull
    public final String getId() {
        return data.id;
    }

    /** The code of the item's kind, as the server gives it ("4": a stream). */
    @NonNull
    public final String getTypeCode() {
        return data.type;
    }

    /**
     * Stores a value under the key; a null value removes it.
     */
    public final void setKeyValue(@Nullable Object value, @NonNull String key) {
        if (value == null) {
            data.values.remove(key);
        } else {
            data.values.putString(key, value.toString());
        }
    }

    @Nullable
    public final String getCoverUrl() {
        return data.values.getString(KEY_COVER_URL);
    }

    @Override
    public String getTitle() {
        if (data.name == null) {
            String shown = data.values.getString(KEY_IMAGE);
            return shown == null ? "" : shown;
        }
        return data.name;
    }

    @Override
    public String getArtistName() {
        return data.artistName;
    }

    @Nullable
    @Override
    public String getAlbumTitle() {
        return data.albumTitle;
    }

    @Override
    public long getDurationMillis() {
        return data.durationMillis;
    }

    @Override
    public String getReleaseId() {
        return data.releaseId;
    }

    @Override
    public String getReleaseType() {
        return data.releaseType;
    }

    @Nullable
    @Override
    public PlaySource getPlaySource() {
        return data.playSource;
    }

    @Override
    public boolean isAd() {
        return data.ad;
    }

    @Override
    public boolean isTalkEpisode() {
        return data.talkEpisode;
    }

    @Override
    public boolean isUserUploaded() {
        return data.userUploaded;
    }

    @Override
    public boolean canPlay() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isExplicitContent() {
        return data.explicit;
    }

    @Nullable
    @Override
    public String getFallbackUrl() {
        return null;
    }

    @Override
    public int getType() {
        return MediaTypes.resolve(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        data.writeToParcel(parcel);
    }

    /**
     * The name shown for an item made without one: a live stream's picture name, which is its
     * title (see {@link StreamItem#setImage}).
     */
    private static final String KEY_IMAGE = "stream_image";

    /** Stores a value (its text) under a number, such as a stream's address under its quality. */
    public final void setAttribute(@NonNull Integer key, @Nullable Object value) {
        setKeyValue(value, "attr_" + key);
    }

    /** The value stored under the number; null when none. */
    @Nullable
    public final String getAttribute(int key) {
        return data.values.getString("attr_" + key);
    }

    /** Whether the item is on air now (a live stream). */
    public boolean isLive() {
        return false;
    }
}
