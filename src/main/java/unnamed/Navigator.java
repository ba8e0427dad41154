package unnamed;

import java.util.List;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import deezer.android.app.DZMidlet;

/**
 * Opens the app's pages for content that the player shows.
 */
public class Navigator {
    /**
     * Opens the link with the app's own screens, as a link from outside would.
     */
    public void navigate(@Nullable android.net.Uri link) {
        // A missing link (see DeepLinkBuilder) or one no screen of the app opens does nothing.
        if (link == null) {
            return;
        }
        Context context = DZMidlet.context;
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, link)
                .setPackage(context.getPackageName()).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the track's page through the app's links, as a link from outside would.
     */
    public void openTrack(@NonNull Track track) {
        Context context = DZMidlet.context;
        new GenericDeepLink.GenericDeepLinkBuilder(track.getId()).setPage("track").build()
                .open(context, new ActivityRegistry());
    }

    /**
     * The content of that type and id, fetched again from the server; tracks are the content
     * fetched this way.
     */
    @SuppressWarnings("unchecked")
    public io.reactivex.Observable<Track> fetch(String type, String id) {
        fms<List<Track>> tracks = new TrackSource().getTracks(java.util.Collections.singletonList(id))
                .d(ResultMappers.wrap((ResultMapper) new TrackListParser(new TrackParser())));
        return tracks.concatMapIterable(new io.reactivex.functions.Function<List<Track>, Iterable<Track>>() {
            @Override
            public Iterable<Track> apply(List<Track> list) {
                return list;
            }
        });
    }
}
