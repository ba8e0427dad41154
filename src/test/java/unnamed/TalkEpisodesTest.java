package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A profile's talk episodes shown as a page: loaded from the server, summed up for the user's own
 * profile, filtered, played, their menu, and an error row when the server fails.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkEpisodesTest {
    private CatalogServer server;
    private final String userId = AppConfig.getUser().id;

    /** A screen that shows the episodes of one profile. */
    public static class Host extends ScreenContext {
        static String profileId;
        TalkEpisodesFragment screen;
        PageFragment page;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            screen = new TalkEpisodesFragment(this, new Profile(profileId, "Profile", null, false, false));
            page = new PageFragment(screen, new ScreenController(this) {
                @Override
                public void onPause() {
                }

                @Override
                public void onResume() {
                }

                @Override
                public PageHeader createFragment() {
                    return new TitleSubtitleItem("Episodes");
                }
            }, "Episodes");
            showPage(page);
        }
    }

    @After
    public void restore() {
        if (server != null) {
            server.stop();
        }
        AppConfig.getUser().id = userId;
        AnalyticsContext.getInstance().config.talk.latestEpisodesEnabled = true;
    }

    private static Host show(String profileId) {
        Host.profileId = profileId;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShadowLooper.idleMainLooper();
        return host;
    }

    private static RecyclerView list(Host host) {
        return ((SearchFragment) host.page.getFragment()).getRecyclerView();
    }

    /** The rows' titles, and subtitles after a colon when they show one. */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.item_title);
            TextView subtitle = (TextView) row.findViewById(R.id.item_subtitle);
            String text = title != null ? title.getText().toString() : "-";
            if (subtitle != null && subtitle.getVisibility() == View.VISIBLE) {
                text += ": " + subtitle.getText();
            }
            rows.add(text);
        }
        return rows;
    }

    @Test
    public void ownEpisodesLoadWithTheLatestSummaryFilterAndPlay() throws Exception {
        server = ServerFixture.start("1001");
        final Host host = show("1001");
        final EpisodeAdapter adapter = (EpisodeAdapter) list(host).getAdapter();
        ServerFixture.await(() -> adapter.stateController.state == StatefulAdapter.STATE_CONTENT);
        // The filter row, the summary of the followed shows' newest episodes (one of the four
        // played), then the kept episodes (their shows are named on other people's lists only).
        assertEquals(Arrays.asList(Strings.get("action.filter.uppercase"),
                Strings.get("title.talk.episodes.latest.available") + ": " + Strings.get("talk.episodes.count.plural", 4)
                        + " - " + Strings.get("talk.episodes.unplayed.count.plural", 3),
                "Side B Stories", "Inside the Mixing Desk", "Records That Changed Us"), rows(list(host)));

        // The filter row opens the search box; typing keeps the matching episodes (case and
        // accents do not count), and back closes the filter.
        list(host).getChildAt(0).performClick();
        assertEquals(StatefulAdapter.STATE_SEARCH, adapter.stateController.state);
        host.screen.onQueryChanged("MÍXING");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Inside the Mixing Desk"), rows(list(host)));
        host.screen.onQueryChanged("nothing like it");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(Strings.get("nodata.search")), textOf(list(host)));
        assertTrue(host.screen.handleBack());
        assertEquals(StatefulAdapter.STATE_CONTENT, adapter.stateController.state);
        assertFalse(host.screen.handleBack());

        // A tap on an episode plays it alone, as a podcast.
        host.screen.onQueryChanged("");
        ShadowLooper.idleMainLooper();
        rows(list(host));
        list(host).getChildAt(2).performClick();
        DataSource player = PlayerManager.getInstance();
        assertEquals(DataSource.MODE_PODCAST, player.getMode());
        assertEquals(Arrays.asList("7003"), Arrays.asList(player.getTracks().get(0).getId()));
    }

    private static List<String> textOf(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.emptycontent_message)).getText().toString());
        }
        return texts;
    }

    @Test
    public void otherProfilesGetNoSummaryAndFailuresShowTheErrorRow() throws Exception {
        server = ServerFixture.start("1001");
        // Another user's profile: the kept episodes only.
        Host host = show("2001");
        final EpisodeAdapter adapter = (EpisodeAdapter) list(host).getAdapter();
        ServerFixture.await(() -> adapter.stateController.state == StatefulAdapter.STATE_CONTENT);
        assertEquals(Arrays.asList(Strings.get("action.filter.uppercase"), "Writing the Bridge: Studio Notes"), rows(list(host)));

        // The own profile without the summary option: no summary row.
        AnalyticsContext.getInstance().config.talk.latestEpisodesEnabled = false;
        final Host own = show("1001");
        final EpisodeAdapter ownAdapter = (EpisodeAdapter) list(own).getAdapter();
        ServerFixture.await(() -> ownAdapter.stateController.state == StatefulAdapter.STATE_CONTENT);
        assertEquals(4, rows(list(own)).size());

        // The server goes away: a refresh ends on the error row, whose button tries again.
        server.stop();
        server = null;
        own.screen.onRefresh();
        ServerFixture.await(() -> ownAdapter.stateController.state == StatefulAdapter.STATE_ERROR);
        rows(list(own));
        Button retry = (Button) list(own).getChildAt(0).findViewById(R.id.errorview_button);
        assertEquals(View.VISIBLE, retry.getVisibility());
        server = ServerFixture.start("1001");
        retry.performClick();
        ServerFixture.await(() -> ownAdapter.stateController.state == StatefulAdapter.STATE_CONTENT);
    }

    private static List<String> menu(PopupMenu popup) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            labels.add(popup.getMenu().getItem(i).getTitle().toString());
        }
        return labels;
    }

    @Test
    public void theEpisodeMenuTakesItOutOfTheFavouritesOpensItsShowAndShares() throws Exception {
        server = ServerFixture.start("1001");
        Host host = show("1001");
        final EpisodeAdapter adapter = (EpisodeAdapter) list(host).getAdapter();
        ServerFixture.await(() -> adapter.stateController.state == StatefulAdapter.STATE_CONTENT);
        rows(list(host));
        // A kept episode offers to leave the favourites, the show's other episodes and sharing.
        list(host).getChildAt(2).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(Arrays.asList(Strings.get("action.remove.favourites"), Strings.get("action.talk.episodes.more"),
                Strings.get("action.share")), menu(popup));

        // Sharing hands the episode and its show to the share sheet.
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(2));
        Intent chooser = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Side B Stories") && text.contains("The Record Shelf"));
        // More episodes opens the show.
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        Intent showPage = Shadows.shadowOf(host).getNextStartedActivity();
        assertTrue(String.valueOf(showPage), showPage != null);

        // Taken out of the favourites on the server: the toast says so and the next load leaves it out.
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        ServerFixture.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Strings.get("toast.favourites.track.removed", "Side B Stories", "The Record Shelf"), ShadowToast.getTextOfLatestToast());
        host.screen.onRefresh();
        ServerFixture.await(() -> adapter.stateController.state == StatefulAdapter.STATE_CONTENT && rows(list(host)).size() == 4);
        assertFalse(rows(list(host)).contains("Side B Stories"));
    }
}
