package unnamed;

import android.os.Bundle;

/**
 * The screen of a podcast show (the show's link opens it): its page with its episodes, for the
 * link's content id.
 */
public final class TalkShowActivity extends HostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String showId = getIntent().getStringExtra("contentId");
        if (showId == null) {
            finish();
            return;
        }
        ShowDetailFragment page = new ShowDetailFragment(this, AnalyticsContext.get().showRepository.show(showId), new PageArguments(this));
        page.handleIntent(getIntent());
        showPage(page);
    }
}
