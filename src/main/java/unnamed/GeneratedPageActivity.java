package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * The screen of a page that the server generates (page.get): the page a link names
 * ("page_key": /page/..., /channels, /moods), or the one of its content type (new releases, top
 * playlists, charts, the list of shows), its sections shown as the home page shows its own.
 */
public final class GeneratedPageActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String page = intent.getStringExtra("page_key");
        if (page == null) {
            page = intent.getStringExtra("content_type");
        }
        if (page == null) {
            finish();
            return;
        }
        HomePage home = new HomePage(page, title(page));
        home.handleIntent(intent);
        showPage(home);
    }

    private static CharSequence title(String page) {
        switch (page) {
            case "new_releases":
                return Strings.get("title.releases.new");
            case "top_playlists":
                return Strings.get("title.playlists.top");
            case "charts":
                return Strings.get("title.charts");
            case "talkshow_list":
                return Strings.get("title.talk.library");
            case "channels":
                return Strings.get("title.channels");
            default:
                return Strings.get("title.explore");
        }
    }
}
