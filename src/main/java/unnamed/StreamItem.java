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

}
