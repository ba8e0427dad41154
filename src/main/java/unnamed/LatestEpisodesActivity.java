package unnamed;

import android.os.Bundle;

/**
 * The screen of the user's latest episodes (the latest-episodes show's link): the playlist of the
 * newest episodes of the shows that the signed-in user follows ({@link PlaylistFragment}), sorted
 * as the user picks.
 */
public final class LatestEpisodesActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Playlist playlist = new Playlist();
        String contentId = getIntent().getStringExtra("contentId");
        playlist.id = contentId != null ? contentId : TalkShowIds.LATEST_EPISODES;
        playlist.setTitle(String.valueOf(Strings.get("title.talk.episodes.latest")));
        PlaylistFragment page = new PlaylistFragment(this, playlist, new PageArguments(this));
        page.handleIntent(getIntent());
        showPage(page);
    }
}
