/*
 * Deep link that plays one track by content id instead of opening a screen. open fetches the track
 * through the component's track source, parses it on a background scheduler and hands the result
 * to a callback with three branches. An empty result shows a failure message. Restricted playback
 * opens the track's album through an album deep link. Otherwise the track plays, optionally
 * followed by a lyrics link and an expanded player. The subscription and application context are
 * kept in fields so the callback can reach them.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import unnamed.TrackQueue.QueueBuilder;

public final class TrackPlayDeepLink extends DeepLink {
    Context appContext;
    private ConfigHolder presenter;
    PlayScope queueSource;
    fni subscription;

    public static final class Builder extends DeepLink.Builder<Builder> {
        PlayScope queueSource;

        public Builder(@NonNull String trackId, @NonNull PlayScope queueSource) {
            super(trackId);
            this.queueSource = queueSource;
        }

        @Override
        @NonNull
        public final DeepLink build() {
            return new TrackPlayDeepLink(this);
        }
    }

    public TrackPlayDeepLink(@NonNull Uri uri) {
        super(uri);
        checkContentId();
        this.queueSource = PlayScope.DEEP_LINK;
    }

    private TrackPlayDeepLink(Builder builder) {
        super(builder);
        this.queueSource = builder.queueSource;
    }

    @Override
    final void open(@NonNull final Context context, @NonNull ActivityRegistry activityRegistry) {
        this.appContext = context.getApplicationContext();
        // Created on the first open and reused on later calls.
        if (this.presenter == null) {
            this.presenter = new ConfigHolder(getComponent(context).getTrackSource());
        }
        ConfigHolder configHolder = this.presenter;
        List ids = Collections.singletonList(this.contentId);
        // Runs on the app's background scheduler. The second callback handles errors and only logs
        // them.
        this.subscription = configHolder.config.getTracks(ids).d(ResultMappers.wrap((ResultMapper) new TrackListParser(new TrackParser()))).b(AppComponents.get(context).getThreading().background.scheduler).a(fnf.a()).a(new fnt() {
            @Override
            public final void a(Object obj) {
                List list = (List) obj;
                Log2.debug();
                if (list.isEmpty()) {
                    ButtonLabels.show(Strings.get("auto.error.play.failed").toString(), true);
                } else if (AnalyticsContext.getInstance().user.features.isTrackPlaybackRestricted()) {
                    TrackPlayDeepLink trackPlayDeepLink = TrackPlayDeepLink.this;
                    Track track = (Track) ListUtils.get(list, 0);
                    if (track == null) {
                        Log2.warn();
                        return;
                    }
                    String albumId = track.getAlbumId();
                    if (IoUtils.isEmpty(albumId)) {
                        new StringBuilder("Found empty albumId for track ").append(track.getId());
                        Log2.warn();
                        return;
                    }
                    // The subscription is dropped before redirecting to the album.
                    Subscriptions.unsubscribe(trackPlayDeepLink.subscription);
                    ((UrlHandler.Factory) null).createHandler(trackPlayDeepLink.appContext).setDeepLink(new AlbumDeepLink.Builder(albumId).build()).execute();
                } else {
                    new StringBuilder("play track ").append(((Track) list.get(0)).getTitle());
                    Log2.debug();
                    String contentId = TrackPlayDeepLink.this.contentId;
                    // The queue uses queueSource (DEEP_LINK for URI links) and the content id, and
                    // the whole result list plays from index 0.
                    QueueBuilder queueBuilder = new QueueBuilder(TrackPlayDeepLink.this.queueSource, contentId);
                    queueBuilder.a = ContentState.TRACK;
                    TrackQueue build = queueBuilder.a(SocialMixType.TRACK, contentId).build();
                    PlayerManager.getInstance().play(list, 0, build);
                    // When bit 1 of the link's flags is set, a lyrics deep link built with the
                    // player expanded follows playback.
                    if ((TrackPlayDeepLink.this.flags & 1) != 0) {
                        DeepLink.Builder builder = new LyricsDeepLink.LyricsDeepLinkBuilder();
                        builder.playerExpanded = true;
                        LyricsDeepLink lyricsDeepLink = ((LyricsDeepLink.LyricsDeepLinkBuilder) builder).build();
                        Context applicationContext = context.getApplicationContext();
                        ((UrlHandler.Factory) null).createHandler(applicationContext).setDeepLink(lyricsDeepLink).execute();
                    }
                    // Sets the controller to expanded and then notifies the player observable of
                    // the change.
                    if (TrackPlayDeepLink.this.playerExpanded) {
                        PlayerStateController.setExpanded(true);
                        PlayerObservable.get().notifyChanged();
                    }
                }
            }
        }, new fnt() {
            @Override
            public final void a(Object obj) {
                Log2.debug();
            }
        });
    }

    @Override
    public final boolean requiresNetwork() {
        return true;
    }
}
