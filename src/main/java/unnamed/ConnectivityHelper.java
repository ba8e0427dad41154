package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device can reach the network.
 */
public final class ConnectivityHelper {
    public ConnectivityHelper() {
    }

    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The queue of the album with the given id.
     */
    public static TrackQueue queueFor(String albumId) {
        return QueueFactory.fromAlbum(new TrackItem(SocialMixType.ALBUM, albumId));
    }
}
