package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * O1/O2: a car binds the media browser service, browses its root (the menu's folders, then the
 * user's playlists, favourites first; with no network, only the library and the playlists kept
 * on the device), the folders that the server fills (the user's mixes, the new releases) and plays
 * a playlist or the flow, which the player then queues.
 */
@RunWith(RobolectricTestRunner.class)
public class CarBrowserTest {
    private CatalogServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void carBrowsesTheRootAndPlaysAPlaylist() throws Exception {
        server = ServerFixture.start("1001");
        CarHost car = new CarHost();
        assertEquals("Children of __ROOT__\n"
                + "  item __WEAR_ROOT__|__FLOW__|1001 \"Start Flow\"\n"
                + "  folder __WEAR_ROOT__|__MIXES__| \"Mixes\"\n"
                + "  folder __WEAR_ROOT__|__MY_LIBRARY__| \"My Music\"\n"
                + "  folder __WEAR_ROOT__|__NEW_RELEASES__| \"New Releases\"\n"
                + "  folder __WEAR_ROOT__|__TOP_COUNTRY__| \"Top Playlists\"\n"
                + "  item __ROOT__|__MY_PLAYLISTS__|5001 \"Loved Tracks\" (Alex Martin - 2 tracks)\n"
                + "  item __ROOT__|__MY_PLAYLISTS__|5002 \"Morning Run\" (Alex Martin - 3 tracks)\n", car.children(car.root()));
        assertEquals("Queue of __ROOT__|__MY_PLAYLISTS__|5002\n"
                + "  Salt and Stone (The Tidal Lines - Low Tide)\n"
                + "  Night Market (Mira Okafor - Paper Lanterns)\n"
                + "  Undertow (The Tidal Lines - Low Tide)\n", car.play("__ROOT__|__MY_PLAYLISTS__|5002"));

        assertEquals("Children of __WEAR_ROOT__|__MIXES__|\n"
                + "  folder __ROOT__|__MIXES__/__ARTISTS__| \"Favorite artists\"\n"
                + "  item __ROOT__|__MIXES__|801 \"Indie Evenings\"\n"
                + "Children of __WEAR_ROOT__|__NEW_RELEASES__|\n"
                + "  item __ROOT__|__NEW_RELEASES__|13 \"Sea Glass\" (The Tidal Lines)\n"
                + "  item __ROOT__|__NEW_RELEASES__|11 \"Paper Lanterns\" (Mira Okafor)\n"
                + "  item __ROOT__|__NEW_RELEASES__|10 \"Low Tide\" (The Tidal Lines)\n",
                car.children("__WEAR_ROOT__|__MIXES__|") + car.children("__WEAR_ROOT__|__NEW_RELEASES__|"));
        String flow = car.play("__WEAR_ROOT__|__FLOW__|1001");
        assertTrue(flow, flow.startsWith("Queue of __WEAR_ROOT__|__FLOW__|1001\n  Harbour Lights (The Tidal Lines - Low Tide)\n"));

        // With no network, only the playlists kept on the device (none) and the library show.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertEquals("Children of __ROOT__\n  folder __WEAR_ROOT__|__MY_LIBRARY__| \"My Music\"\n", car.children(car.root()));
    }
}
