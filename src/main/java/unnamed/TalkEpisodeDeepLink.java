/*
 * Deep link that plays a single talk episode instead of opening a screen. open stores the context,
 * registers a listener with the repository and asks it to load the content id. On failure the
 * listener unregisters itself. When the matching episode arrives, it unregisters, opens the
 * episode's show through a playlist deep link and plays that one episode. The link therefore holds
 * state between open and the callback.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.TrackQueue.QueueBuilder;

public class TalkEpisodeDeepLink extends DeepLink {
    public static final String TAG = TalkEpisodeDeepLink.class.getSimpleName();
    private Context context;
    private final TalkEpisodeListener episodeCallback = new TalkEpisodeListener() {
        public final void onLoadFailed() {
            Log2.debug();
            TalkEpisodeDeepLink.this.talkEpisodeRepository.removeListener(this);
        }

        public final void onTalkEpisodeDataLoaded(String episodeId, TalkEpisode episode) {
            String contentId = TalkEpisodeDeepLink.this.contentId;
            // Results are skipped when the requested id or the episode id differs from this link's
            // content id, or when the episode is null. In those cases the listener stays
            // registered and waits for the matching result.
            if (!TextUtils.equals(episodeId, contentId) || episode == null || !episode.getId().equals(contentId)) {
                new StringBuilder("onTalkEpisodeDataLoaded(): IGNORING because ID MISMATCH, episode id = ").append(episode).append(" : content id = ").append(contentId);
                Log2.debug();
                return;
            }
            TalkEpisodeDeepLink.this.talkEpisodeRepository.removeListener(this);
            new StringBuilder("onTalkEpisodeDataLoaded(): PLAY talkEpisode = ").append(episode);
            Log2.debug();
            TalkPlaylistDeepLink playlistLink = new TalkPlaylistDeepLink.Builder(episode.talkShowId).build();
            ((UrlHandler.Factory) null).createHandler(TalkEpisodeDeepLink.this.context).setDeepLink(playlistLink).execute();
            // The queue records the page type as its source together with the episode id, and the
            // one-item list plays from index 0.
            QueueBuilder queueBuilder = new QueueBuilder(TalkEpisodeDeepLink.this.pageType, episode.getId());
            queueBuilder.a = ContentState.TALK_EPISODE;
            TrackQueue trackQueue = queueBuilder.a(SocialMixType.TALK_EPISODE, episode.getId()).build();
            List collection = new ArrayList<>();
            collection.add(episode);
            PlayerManager.getInstance().play(collection, 0, trackQueue);
        }
    };
    /**
     * DEEP_LINK for URI links. Builder links take the builder's value, which stays null with the
     * one-argument builder constructor.
     */
    private PlayScope pageType;
    private TalkEpisodeRepository talkEpisodeRepository;

    public static final class Builder extends DeepLink.Builder<Builder> {
        PlayScope pageType;

        public Builder(@NonNull String episodeId) {
            super(episodeId);
        }

        public Builder(@NonNull String episodeId, @NonNull PlayScope pageType) {
            super(episodeId);
            this.pageType = pageType;
        }

        @Override
        @NonNull
        public final TalkEpisodeDeepLink build() {
            return new TalkEpisodeDeepLink(this);
        }
    }

    public TalkEpisodeDeepLink(@NonNull Uri uri) {
        super(uri);
        checkContentId();
        this.pageType = PlayScope.DEEP_LINK;
    }

    private TalkEpisodeDeepLink(Builder builder) {
        super(builder);
        this.pageType = builder.pageType;
    }

    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry activityRegistry) {
        // The context is kept because the callback uses it after load has returned.
        this.context = context;
        String episodeId = this.contentId;
        this.talkEpisodeRepository = AnalyticsContext.getInstance().talkEpisodeRepository;
        this.talkEpisodeRepository.addListener(this.episodeCallback);
        this.talkEpisodeRepository.load(episodeId);
    }

    @Override
    public final boolean requiresNetwork() {
        return true;
    }
}
