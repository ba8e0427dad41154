/*
 * Deep link that starts playing a livestream instead of opening a screen. When opened, it checks
 * whether the player already holds the livestream's track. If not, it loads the stream data for
 * contentId, maps it to a LiveStreamItem, delivers it on the UI scheduler, takes the first result
 * and plays it with the stored play source. startActivity is blocked, and the builder fixes the
 * page id to livestream.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Arrays;

public final class LivestreamDeepLink extends DeepLink {
    @Nullable
    private LivestreamRepository subscription;
    @NonNull
    PlaySource livestreamSource;

    public LivestreamDeepLink(@NonNull Uri uri) {
        super(uri);
        // The play source is derived from contentId: a livestream-scoped queue with LIVE content
        // state, then finished with the livestream mix type and the same id.
        TrackQueue.QueueBuilder builder = new TrackQueue.QueueBuilder(PlayScope.LIVESTREAM, this.contentId);
        builder.a = ContentState.LIVE;
        this.livestreamSource = builder.a(SocialMixType.LIVESTREAM, this.contentId).build();
    }

    private LivestreamDeepLink(LivestreamDeepLinkBuilder builder) {
        super(builder);
        this.livestreamSource = builder.livestreamSource;
    }

    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry registry) {
        // If the livestream is already current, isLivestreamActive has just brought the player up
        // and nothing is loaded.
        if (!this.isLivestreamActive()) {
            // Fetched from the context's component each time the load path runs, and kept in a
            // field.
            this.subscription = this.getComponent(context).livestreamRepository();
            this.subscription.load(this.contentId).deliverOn(Schedulers.ui()).map(new ErrorConsumer<Genre, LiveStreamItem>() {
                @Override
                public final LiveStreamItem apply(Genre t) {
                    return LiveStreamItem.fromLiveStreamingData((Genre)t);
                }
            }).first().subscribe(new LoadObserver() {
                @Override
                public final void onError(Throwable throwable) {
                    Log2.debug();
                }

                @Override
                public final void onResult(Object o) {
                    LiveStreamItem items = (LiveStreamItem)o;
                    // Checked again because the load is asynchronous and the stream may have
                    // become current meanwhile. In that case the player is only shown, not
                    // restarted.
                    if (!LivestreamDeepLink.this.isLivestreamActive()) {
                        DataSource player = PlayerManager.get();

                        // Plays a one-item list starting at index 0, tagged with this link's play
                        // source.
                        player.play(Arrays.asList(items), 0, LivestreamDeepLink.this.livestreamSource);
                    }

                }
            });
        }

    }

    @Override
    protected final void startActivity(@NonNull Context context, @NonNull ActivityRegistry registry) {
        throw new UnsupportedOperationException("You cannot use this method on this DeepLink type");
    }

    /**
     * Has a side effect: when the current track matches the source's track, it also shows the
     * player before returning true. A null current track counts as inactive.
     */
    final boolean isLivestreamActive() {
        DataSource player = PlayerManager.get();
        TrackItem currentTrack = player.getCurrentTrack();
        if (currentTrack != null && currentTrack.equals(this.livestreamSource.getTrack())) {
            player.showPlayer();
            return true;
        }
        return false;
    }

    public static final class LivestreamDeepLinkBuilder extends Builder {
        @NonNull
        final PlaySource livestreamSource;

        public LivestreamDeepLinkBuilder(@NonNull String pageId, @NonNull PlaySource source) {
            super(pageId);
            this.livestreamSource = source;
            // Calls the superclass setter directly because this class's override throws. The page
            // id given to the constructor is passed to super first and then replaced by
            // livestream.
            super.setPageId("livestream");
        }

        @Override
        public final Builder setPageId(String pageId) {
            throw new UnsupportedOperationException("You cannot use this method on this Builder");
        }

        @Override
        @NonNull
        public final LivestreamDeepLink build() {
            return new LivestreamDeepLink(this);
        }
    }
}
