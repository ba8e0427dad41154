package unnamed;

import android.os.Bundle;

/**
 * The screen of the user's latest episodes (the latest-episodes show's link): the signed-in
 * user's talk episodes, with the summary of the followed shows' newest episodes.
 */
public final class LatestEpisodesActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CharSequence title = Strings.get("title.talk.episodes.latest");
        TalkEpisodesFragment screen = new TalkEpisodesFragment(this,
                new Profile(AppConfig.getUserId(), String.valueOf(title), null, false, false));
        showPage(new PageFragment(screen, new ScreenController(this) {
            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public PageHeader createFragment() {
                return new TitleSubtitleItem(title);
            }
        }, String.valueOf(title)));
    }
}
