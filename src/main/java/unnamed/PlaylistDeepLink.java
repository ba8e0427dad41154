/*
 * Deep link to a playlist screen. Opening a silent link first records the m_widget_playlist_clic
 * event with the playlist id. When the id is a talk playlist, the follow-up link becomes a
 * talk-playlist link carrying the same flags. PlaylistIdBuilder builds the playlist/{id} URL path
 * and rejects empty ids up front.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public final class PlaylistDeepLink extends DeepLink {
    PlaylistDeepLink(@NonNull Uri uri) {
        super(uri);
        // Only links built from a URI run checkContentId; links built through PlaylistUrlBuilder
        // skip it.
        this.checkContentId();
    }

    private PlaylistDeepLink(PlaylistUrlBuilder builder) {
        super(builder);
    }

    @Override
    final void open(@NonNull Context context, @NonNull ActivityRegistry registry) {
        if (this.isSilent()) {
            AnalyticsContext.getTracker().trackEvent("m_widget_playlist_clic", new String[]{"id", this.contentId});
        }

        // The base open still runs after tracking, so the event is added to the normal flow rather
        // than replacing it.
        super.open(context, registry);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.playlistActivity();
    }

    @Override
    protected final DeepLink getNext() {
        DeepLink deepLink;
        if (PlaylistIds.isTalkPlaylist(this.contentId)) {
            TalkPlaylistDeepLink.Builder builder = new TalkPlaylistDeepLink.Builder(this.contentId);
            // Flags are copied so the replacement link carries the same flags as this one.
            builder.flags = this.flags;
            deepLink = builder.build();
        } else {
            deepLink = super.getNext();
        }

        return deepLink;
    }

    public static final class PlaylistUrlBuilder extends Builder<PlaylistUrlBuilder> {

        public PlaylistUrlBuilder(String pageId) {
            super(pageId);
        }

        @Override
        @NonNull
        public final PlaylistDeepLink build() {
            return new PlaylistDeepLink(this);
        }
    }

    public static final class PlaylistIdBuilder extends UrlBuilder<PlaylistIdBuilder> {
        private final String playlistId;

        public PlaylistIdBuilder(@NonNull String playlistId) {
            this.playlistId = playlistId;
            // Null and empty ids both throw before any path segment is appended, so no partial
            // path is ever built.
            if (TextUtils.isEmpty(this.playlistId)) {
                throw new IllegalArgumentException("Trying to build a playlist deeplink with null or empty playlistId. Please use UrlBuilder(String playlistId) with an existing id.");
            } else {
                this.appendPath("playlist");
                this.appendPath(this.playlistId);
            }
        }
    }
}
