/*
 * A stream item for live content built from a Genre: fromLiveStreamingData copies the genre's
 * title, description, cover hash and live flag, and stores one stream address per quality key.
 * Every instance is created with type "6" and never reports explicit content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.SparseArray;

public final class LiveStreamItem extends StreamItem
{
    public static final android.os.Parcelable.Creator<LiveStreamItem> CREATOR = new Parcelable.Creator<LiveStreamItem>()
    {

        @Override
        public final LiveStreamItem createFromParcel(Parcel parcel)
        {
            return new LiveStreamItem(parcel);
        }

        @Override
        public final LiveStreamItem[] newArray(int i)
        {
            return new LiveStreamItem[i];
        }

    };
    /**
     * Set only by fromLiveStreamingData; the other constructors leave it false.
     */
    private boolean live;

    public LiveStreamItem(Parcel parcel)
    {
        super(parcel);
    }
    public LiveStreamItem(String id)
    {
        super("6", id, null);
    }

    @NonNull
    public static LiveStreamItem fromLiveStreamingData(@NonNull Genre genre)
    {
        // A genre with no stream addresses is rejected with IllegalArgumentException.
        if(genre.streamUrls.size() == 0)
            throw new IllegalArgumentException("Illegal argument: liveStreamingData should contain at last one url.");
        LiveStreamItem livestreamitem = new LiveStreamItem(genre.getId());
        // The genre's title is used as the image name.
        livestreamitem.setImage(genre.getTitle());
        livestreamitem.setDescription(genre.getDescription());
        livestreamitem.setKeyValue(genre.getCoverMd5(), "track_cover_md5");
        livestreamitem.live = genre.isLive();
        SparseArray sparsearray = genre.streamUrls;
        // Each entry of the sparse array becomes a stream_url_ value; for example, key 1 is stored
        // under stream_url_1.
        for(int i = 0; i < sparsearray.size(); i++)
            livestreamitem.setAttribute(Integer.valueOf(sparsearray.keyAt(i)), new StreamUrl((String)sparsearray.valueAt(i)));

        return livestreamitem;
    }

    @Override
    public final boolean isExplicitContent()
    {
        return false;
    }

    @Override
    public final boolean isLive()
    {
        return live;
    }

}
