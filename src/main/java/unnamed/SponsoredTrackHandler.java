package unnamed;

import android.content.Context;

/**
 * Sponsored tracks: their call to action and the tracking address the sponsor is told at.
 */
public final class SponsoredTrackHandler {
    public final Context context;
    public final AudioPlayer player;

    public SponsoredTrackHandler(Context context, AudioPlayer player) {
        this.context = context;
        this.player = player;
    }

    /** Tells the sponsor's tracking address that the user took the call to action. */
    public static final class TrackingRequest implements Runnable {
        private final SponsoredTrackHandler handler;
        private final String url;

        public TrackingRequest(SponsoredTrackHandler handler, String url) {
            this.handler = handler;
            this.url = url;
        }

        @Override
        public void run() {
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                connection.getResponseCode();
                connection.disconnect();
            } catch (java.io.IOException e) {
                Log2.warn();
            }
        }
    }
}
