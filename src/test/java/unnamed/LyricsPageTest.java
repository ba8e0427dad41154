/*
 * Opens the lyrics screen the way the lyrics link does, with a one-track queue playing and a
 * catalog server running. It checks the page heading, the track's title and artist, and that the
 * line list keeps the screen on and fills from the server. The ActivityController is kept so
 * @After can take the activity through pause, stop and destroy. The signed-in user's id is
 * captured when the test object is built and put back afterwards.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.server.CatalogServer;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * I4: the lyrics link opens the lyrics screen of the track that plays: its title and artist head
 * the page and its lines come from the server into a list that keeps the screen on.
 */
@RunWith(RobolectricTestRunner.class)
public class LyricsPageTest {
    private CatalogServer server;
    private ActivityController<LyricsActivity> screen;
    private final String userId = AppConfig.getUser().id;

    @After
    public void stop() {
        if (screen != null) {
            // Only when the test got as far as building the activity; the calls run in lifecycle
            // order.
            screen.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
        AppConfig.getUser().id = userId;
    }

    @Test
    public void lyricsLinkShowsTheLinesOfTheTrackThatPlays() throws Exception {
        server = ServerFixture.start("1001");
        PlayerManager.getInstance().setQueue(Collections.singletonList(new Track("100", "Harbour Lights", "The Tidal Lines", "Low Tide")),
                0, DataSource.MODE_ON_DEMAND);
        // The link builds its intent from the application instance; the test checks the intent
        // aims at LyricsActivity before launching it.
        Intent intent = new LyricsDeepLink.LyricsDeepLinkBuilder().build()
                .createIntent(deezer.android.app.DZMidlet.instance, new ActivityRegistry());
        assertEquals(LyricsActivity.class.getName(), intent.getComponent().getClassName());

        screen = Robolectric.buildActivity(LyricsActivity.class, intent).setup();
        final LyricsFragment page = (LyricsFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(LaunchTest.describe(screen.get()), LaunchTest.describe(screen.get()).contains("AppCompatTextView \"Lyrics\""));
        assertEquals("Harbour Lights", page.titleView.getText().toString());
        assertEquals("The Tidal Lines", page.subtitleView.getText().toString());
        final RecyclerView list = page.getRecyclerView();
        // The rows arrive later from the server, so the screen-on flag is checked right away and
        // the row count is awaited.
        assertTrue(list.getKeepScreenOn());
        // The "get ready" row, four lines and the copyright.
        ServerFixture.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
    }
}
