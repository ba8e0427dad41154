/*
 * Deep link to a talk show that chooses among the summary screen, the latest-episodes screen and
 * the show screen. For the latest-episodes id, the contentId extra is replaced with a fixed value.
 * getNext supplies a talk show list link as the next link, except when a content id is present and
 * there is no page id.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public final class TalkPlaylistDeepLink extends DeepLink {

    public static final class Builder extends DeepLink.Builder<Builder> {
        public Builder(String talkShowId) {
            super(talkShowId);
        }

        @Override
        @NonNull
        public final TalkPlaylistDeepLink build() {
            return new TalkPlaylistDeepLink(this);
        }
    }

    TalkPlaylistDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    private TalkPlaylistDeepLink(Builder builder) {
        super(builder);
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        // The summary sub page is checked first, so it wins even for the latest-episodes id.
        if (this.subPage != null && this.subPage.equals("summary")) {
            return activityRegistry.getTalkShowSummaryActivity();
        }
        if (TalkShowIds.isLatestEpisodes(this.contentId)) {
            return activityRegistry.getLatestEpisodesActivity();
        }
        return activityRegistry.getTalkShowActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        if (TalkShowIds.isLatestEpisodes(this.contentId)) {
            intent.putExtra("contentId", "talk_playlist_latest_episodes");
        }
    }

    @Override
    protected final DeepLink getNext() {
        if (!TextUtils.isEmpty(this.contentId) && TextUtils.isEmpty(this.pageId)) {
            return null;
        }
        return new TalkshowListDeepLink.Builder().build();
    }
}
