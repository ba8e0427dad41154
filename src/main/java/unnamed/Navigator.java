package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import deezer.android.app.DZMidlet;

/**
 * Opens the app's pages for content that the player shows.
 */
public class Navigator {
    /**
     * Opens the track's page through the app's links, as a link from outside would.
     */
    public void openTrack(@NonNull Track track) {
        Context context = DZMidlet.context;
        new GenericDeepLink.GenericDeepLinkBuilder(track.getId()).setPage("track").build()
                .open(context, new ActivityRegistry());
    }
}
