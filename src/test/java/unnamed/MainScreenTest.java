/*
 * Exercises MainActivity for a user who is signed in before each test, so a start opens the main
 * screen instead of the sign-in page. The tests open it through a plain start, links to feed,
 * profile and flow, or a tab extra. They wait for server content to appear in the described view
 * tree, then click found views and check the started intents or the player's queue. PlayerManager
 * is shared by all tests, so tests that fill its queue empty it at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.deezer.feature.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as the start opens it for a signed-in user: the tab that a link picks, the home
 * page's sections from the server and the feed with its card stack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainScreenTest {
    private CatalogServer server;

    /**
     * Signs in through LoginChecker with a fresh server before each test, which also stores a
     * session token; tearDown removes it again.
     */
    @Before
    public void signIn() throws Exception {
        AppConfig.reset();
        server = ServerFixture.start("");
        AppConfig.getCredentials().email = "alex@example.com";
        AppConfig.getCredentials().password = "tide-2016";
        LoginChecker.checkLogin();
    }

    @After
    public void tearDown() {
        server.stop();
        AppConfig.reset();
        PreferenceStore2.getInstance().remove(ConnectionManager.SESSION_TOKEN_KEY);
    }

    /**
     * Waits until the described view tree of the screen contains the text, as server content
     * arrives after the screen is set up.
     */
    private static void await(final Activity screen, final String text) throws Exception {
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LaunchTest.describe(screen).contains(text);
            }
        });
    }

    /**
     * Searches depth-first and returns the first TextView whose whole text equals the given text,
     * or null if none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheServersSectionsAndATapOpensTheItemsLink() throws Exception {
        // Signed in by setUp, a start with no link opens MainActivity.
        Activity main = LaunchTest.start(null);
        assertTrue(main instanceof MainActivity);
        // Waits for one section's title as a sign that the home sections have loaded before
        // checking the rest.
        await(main, "\"Studio Notes\"");
        String screen = LaunchTest.describe(main);
        for (String shown : new String[]{"\"Albums for you\"", "\"Low Tide\"", "\"The Tidal Lines\"", "\"Playlists to try\"",
                "\"Road Trip\"", "\"2 tracks\"", "\"Podcasts\"", "\"Weekly talks about albums that matter\""}) {
            assertTrue(shown + " in\n" + screen, screen.contains(shown));
        }

        ((View) find(main.getWindow().getDecorView(), "Low Tide").getParent()).performClick();
        // The click goes to the title's parent, the item row, and the started intent carries the
        // item's id and content type.
        Intent album = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("10", album.getStringExtra("contentId"));
        assertEquals("album", album.getStringExtra("content_type"));

        // A row's play button plays the show's episodes through the content loader.
        View studio = (View) find(main.getWindow().getDecorView(), "Studio Notes").getParent().getParent();
        // The play button is found two levels above the title, inside the section's row.
        studio.findViewById(R.id.item_play).performClick();
        // The tracks load asynchronously, so the test waits for both episodes before reading the
        // first title.
        ServerFixture.await(() -> PlayerManager.getInstance().getTracks().size() == 2);
        assertEquals("Inside the Mixing Desk", PlayerManager.getInstance().getTracks().get(0).getTitle());

        // A list section shows its items in their binders' rows; the episode's row plays it alone.
        android.support.v7.widget.RecyclerView sections = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.recycler_view);
        // Scrolling to the last section makes the RecyclerView bind it, so its items can be found.
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        await(main, "\"Writing the Bridge\"");
        ((View) find(main.getWindow().getDecorView(), "Writing the Bridge").getParent()).performClick();
        ServerFixture.await(() -> PlayerManager.getInstance().getTracks().size() == 1);
        assertEquals("Writing the Bridge", PlayerManager.getInstance().getTracks().get(0).getTitle());
        // Empties the shared queue so later tests start with no tracks.
        PlayerManager.getInstance().setQueue(java.util.Collections.<Track>emptyList(), 0, DataSource.MODE_ON_DEMAND);
    }

    @Test
    public void feedShowsItsItemsUnderTheCardStack() throws Exception {
        Activity main = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/feed");
        // The feed link picks the feed tab, whose items load afterwards.
        assertEquals(MainActivity.TAB_FEED, ((MainActivity) main).getTab());
        await(main, "LANTERN SONG");
        String screen = LaunchTest.describe(main);
        assertTrue(screen, screen.contains("\"Robin Lee a ajouté la playlist Road Trip  à ses favoris.\""));
        assertTrue(screen, screen.contains("\"Mira Okafor has a new album: Paper Lanterns\""));
        assertTrue(screen, screen.contains("\"Sam Martin a ajouté l'album Winter Hymns de Northbound Choir à ses favoris.\""));
        ViewGroup stack = (ViewGroup) main.findViewById(R.id.feed_cards);
        // The card stack view holds 4 children.
        assertEquals(4, stack.getChildCount());
    }

    @Test
    public void theTabExtraPicksTheTabAndTheFlowLinkPlaysTheFlow() throws Exception {
        // Asks for tab 3, which the bar lacks, so the screen falls back to home.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_TAB, 3)).setup().get();
        assertEquals("a tab that the bar lacks shows home", MainActivity.TAB_HOME, main.getTab());
        View feed = find(main.getWindow().getDecorView(), "FEED");
        // Clicking the tab's label switches the tab and moves the selected state from home to
        // feed.
        feed.performClick();
        assertEquals(MainActivity.TAB_FEED, main.getTab());
        assertTrue(feed.isSelected());
        assertFalse(find(main.getWindow().getDecorView(), "HOME").isSelected());

        new FlowDeepLink(android.net.Uri.parse(UrlHandlerImpl.APP_ORIGIN + "/flow"), AppSettings.getInstance())
                .open(main, new ActivityRegistry());
        // The flow link starts an intent instead of switching this activity, so a second
        // MainActivity is built from that intent.
        Intent flow = shadowOf(main.getApplication()).getNextStartedActivity();
        MainActivity flowTab = Robolectric.buildActivity(MainActivity.class, flow).setup().get();
        assertEquals(MainActivity.TAB_FLOW, flowTab.getTab());
        PlayRequest playing = PlayerManager.getInstance().getPlayRequest();
        // 1001 is the id of the user signed in by setUp, so the flow plays for that user with the
        // FLOW scope.
        assertEquals("1001", playing.id);
        assertSame(PlayScope.FLOW, playing.scope);
        // the flow plays the tracks of the artists the user follows; the next screens start empty
        ServerFixture.await(() -> PlayerManager.getInstance().getTracks().size() == 6);
        // Empties the shared queue after the six flow tracks have loaded.
        PlayerManager.getInstance().setQueue(java.util.Collections.<Track>emptyList(), 0, DataSource.MODE_ON_DEMAND);
    }

    @Test
    public void myMusicShowsTheUsersLibraryAndOtherUsersCanBeFollowed() throws Exception {
        // The own-profile link opens the My Music tab, and the test waits for the counts line that
        // the server's data fills.
        Activity main = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/me");
        assertEquals(MainActivity.TAB_MY_MUSIC, ((MainActivity) main).getTab());
        await(main, "\"1 playlist · 2 albums · 3 artists · 0 follower\"");
        String screen = LaunchTest.describe(main);
        for (String shown : new String[]{"\"Alex Martin\"", "\"Recently Played\"", "\"Paper Lanterns\"", "\"Playlists\"",
                "\"Favorite Albums\""}) {
            assertTrue(shown + " in\n" + screen, screen.contains(shown));
        }
        ((View) find(main.getWindow().getDecorView(), "Playlists").getParent()).performClick();
        // The playlists row opens a sub-page for the signed-in user's id.
        Intent playlists = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("playlists", playlists.getStringExtra("sub_page"));
        assertEquals("1001", playlists.getStringExtra("contentId"));

        // Another user's page: public content, and the menu follows or unfollows the user.
        final Activity robin = LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/profile/2001");
        // Another user's profile opens through its own link; this user is already followed, so the
        // menu offers Unfollow.
        await(robin, "\"Robin Lee\"");
        assertTrue(LaunchTest.describe(robin).contains("menu: Unfollow"));
        // Picking the only menu item unfollows, and the menu text then switches to Follow once the
        // change is applied.
        robin.onOptionsItemSelected(((android.support.v7.widget.Toolbar) robin.findViewById(R.id.tab_layout_toolbar))
                .getMenu().getItem(0));
        await(robin, "menu: Follow");
    }
}
