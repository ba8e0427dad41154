package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class StreamItem extends DelegatingMediaItem
{
    public static final android.os.Parcelable.Creator<StreamItem> CREATOR = new Parcelable.Creator<StreamItem>()
    {

        @Override
        public final StreamItem createFromParcel(Parcel parcel)
        {
            return new StreamItem(parcel);
        }

        @Override
        public final StreamItem[] newArray(int i)
        {
            return new StreamItem[i];
        }

    };

    public StreamItem(String id, String name)
    {
        // Type "4" is the default stream type and is the value isExplicitContent tests against.
        this("4", id, name);
    }
    public StreamItem(@NonNull String type, @NonNull String id, @Nullable String name)
    {
        super(new TrackData(type, id, name));
        // The cover URL is cleared on creation, so getFallbackUrl returns whatever getCoverUrl
        // derives from that state.
        setKeyValue(null, "track_cover_url");
    }

    protected StreamItem(Parcel parcel)
    {
        super(parcel);
    }

    @Override
    public boolean canPlay()
    {
        return false;
    }

    @Override
    public final boolean isAvailable()
    {
        return true;
    }

    @Override
    public boolean isExplicitContent()
    {
        // Streams of the default type "4" are not explicit; every other type counts as explicit.
        return !getTypeCode().equals("4");
    }

    @Override
    @Nullable
    public final String getFallbackUrl()
    {
        return getCoverUrl();
    }

    @Override
    public final int getType()
    {
        return MediaTypes.resolve(this);
    }

    /**
     * The name of the stream's picture (a station's pictures are named by its title).
     */
    public final void setImage(@Nullable String image)
    {
        setKeyValue(image, "stream_image");
    }

    @Nullable
    public final String getImage()
    {
        return data.values.getString("stream_image");
    }

    public final void setDescription(@Nullable String description)
    {
        setKeyValue(description, "stream_description");
    }

    @Nullable
    public final String getDescription()
    {
        return data.values.getString("stream_description");
    }

    /**
     * Keeps the stream's address for the quality (the key).
     */
    public final void setAttribute(@NonNull Integer quality, @NonNull StreamUrl url)
    {
        setKeyValue(url.url, "stream_url_" + quality);
    }

    /** The stream's address for the quality; null when it has none. */
    @Nullable
    public final StreamUrl getStreamUrl(int quality)
    {
        String url = data.values.getString("stream_url_" + quality);
        return url == null ? null : new StreamUrl(url);
    }

    /** Whether the stream is on air now; a plain stream is not a live one. */
    public boolean isLive()
    {
        return false;
    }
}
