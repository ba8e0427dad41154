/*
 * A media item backed by a TrackData built from type, id and name, with a Parcelable creator for
 * restoring it from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public final class TrackFeedItem extends DelegatingMediaItem
{

    public static final android.os.Parcelable.Creator<TrackFeedItem> CREATOR = new Parcelable.Creator<TrackFeedItem>()
    {

        @Override
        public final TrackFeedItem createFromParcel(Parcel parcel)
        {
            return new TrackFeedItem(parcel);
        }

        @Override
        public final TrackFeedItem[] newArray(int i)
        {
            return new TrackFeedItem[i];
        }

    };

    /**
     * Package-private; CREATOR uses it to rebuild an item from a parcel.
     */
    TrackFeedItem(@NonNull Parcel parcel)
    {
        super(parcel);
    }

    public TrackFeedItem(@NonNull String type, @NonNull String id, @NonNull String name)
    {
        super(new TrackData(type, id, name));
    }

}
