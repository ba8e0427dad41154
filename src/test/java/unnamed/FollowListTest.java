/*
 * Opens profile sub pages through app links against a local catalog server. It checks the
 * following and followers lists, unfollows from the list, then checks both follower lists again.
 * The server and session are set up before each test and removed after it.
 */
package unnamed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertTrue;

/**
 * G9: the users a profile follows and its followers, as the profile link's sub pages open them;
 * an unfollow from the list reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FollowListTest {
    private CatalogServer server;

    @Before
    public void signIn() throws Exception {
        server = ServerFixture.start("1001");
        AppConfig.getSession().id = "1001";
    }

    @After
    public void stopServer() {
        server.stop();
        AppConfig.reset();
    }

    /**
     * Returns the text dump of the screen that the link opens.
     */
    private static String open(String link) {
        return LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + link));
    }

    @Test
    public void followingListUnfollowsAndFollowersFollow() throws Exception {
        String shown = open("/profile/me?sub_page=following");
        assertTrue(shown, shown.contains("\"You Are Following\"") && shown.contains("\"Robin Lee\"") && shown.contains("\"Unfollow\""));
        assertTrue(open("/profile/2001?sub_page=followers").contains("\"Alex Martin\""));

        open("/profile/me?sub_page=following");
        LaunchTest.tap("Unfollow");
        // The unfollow request is answered asynchronously, so the test waits until the button
        // reads Follow before it reads the lists.
        ServerFixture.await(() -> LaunchTest.describe(LaunchTest.top()).contains("\"Follow\""));
        shown = open("/profile/me?sub_page=followers");
        // With no followers left, the own list shows its empty-state text.
        assertTrue(shown, shown.contains("\"Share the fun.\"") && !shown.contains("\"Robin Lee\""));
        shown = open("/profile/2001?sub_page=followers");
        assertTrue(shown, shown.contains("#recycler_view") && !shown.contains("\"Alex Martin\""));
    }
}
