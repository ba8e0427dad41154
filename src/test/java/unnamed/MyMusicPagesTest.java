/*
 * Opens my music's pages through app links for user 1001 against a catalog server started before
 * each test, reads each page as the text LaunchTest.describe renders, and taps its controls by
 * label. Checks look for quoted titles in that text, and list order is tested by comparing where
 * those titles appear in it. Created playlists, unfollowed artists and added favourites are
 * checked by reopening a page, so each result is read back after the server has kept it. A picked
 * sort is kept across tests, so tests that change it pick the default again before they end.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.PopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G2, G3, G4, H1, H2: my music's pages as the profile links open them for the signed-in user, and the
 * playlists the user makes, renames and deletes from them, which the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyMusicPagesTest {
    private CatalogServer server;

    @Before
    public void signIn() throws Exception {
        // Started before each test and stopped after it, so each test talks to its own server
        // instance.
        server = ServerFixture.start("1001");
        AppConfig.getSession().id = "1001";
        // Each test starts with an empty on-demand queue in the shared player.
        PlayerManager.getInstance().setQueue(new java.util.ArrayList<Track>(), 0, DataSource.MODE_ON_DEMAND);
    }

    @After
    public void stopServer() {
        server.stop();
        // Also undoes the session id set in signIn.
        AppConfig.reset();
    }

    private static String open(String link) {
        // Starts the screen for the link under the app origin and returns its description, the
        // text every check searches.
        return LaunchTest.describe(LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + link));
    }

    @Test
    public void albumsPageListsTheAlbumsTheUserKeeps() {
        String shown = open("/profile/me/albums");
        // Passing the page text as the message prints it in full when the check fails.
        assertTrue(shown, shown.contains("\"Albums\"") && shown.contains("\"Low Tide\"") && shown.contains("\"Paper Lanterns\""));
        // Winter Hymns is album 12, which only becomes a kept album once a test adds it to the
        // favourites.
        assertFalse(shown, shown.contains("\"Winter Hymns\""));
    }

    @Test
    public void artistsPageListsTheArtistsFollowedAndItsMenuLetsOneGo() throws Exception {
        String shown = open("/profile/me?sub_page=artists");
        // The check mira > 0 also rules out -1, a missing title; the chain then checks the default
        // order Mira Okafor, Northbound Choir, The Tidal Lines.
        int mira = shown.indexOf("\"Mira Okafor\"");
        assertTrue(shown, mira > 0 && mira < shown.indexOf("\"Northbound Choir\"")
                && shown.indexOf("\"Northbound Choir\"") < shown.indexOf("\"The Tidal Lines\""));

        LaunchTest.tap("More");
        // Tapping More opens a popup; ShadowPopupMenu returns the last one shown.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            // The item is matched by its title against the label of action 28 rather than by
            // position, so it is found wherever the menu places it.
            if (item.getTitle().toString().equals(MenuActions.getActionLabel(28).toString())) {
                // The shadow's listener is called directly, as a tap on that item would call it.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
        // The removal finishes asynchronously, so the test waits until the open page no longer
        // shows the artist before loading the page again.
        ServerFixture.await(() -> !LaunchTest.describe(LaunchTest.top()).contains("\"Mira Okafor\""));
        shown = open("/profile/me?sub_page=artists");
        assertTrue(shown, shown.contains("\"The Tidal Lines\"") && !shown.contains("\"Mira Okafor\""));
    }

    @Test
    public void artistsPageRecentlyAddedPutsTheLastFollowedFirst() {
        open("/profile/me?sub_page=artists");
        LaunchTest.tap("Recently Added");
        String shown = LaunchTest.describe(LaunchTest.top());
        int mira = shown.indexOf("\"Mira Okafor\"");
        // Recently added order puts Northbound Choir first, then Mira Okafor, then The Tidal
        // Lines.
        assertTrue(shown, shown.indexOf("\"Northbound Choir\"") > 0 && shown.indexOf("\"Northbound Choir\"") < mira
                && mira < shown.indexOf("\"The Tidal Lines\""));
        LaunchTest.tap("A - Z"); // the sort picked is kept: the other tests' default again
    }

    @Test
    public void playlistPagesAddToPlaylistAddsItsTracksToThePlaylistPicked() {
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/playlist/5002");
        LaunchTest.tap("Add to Playlist");
        LaunchTest.tap("Loved Tracks");
        String shown = open("/playlist/5001");
        // Playlist 5001 now reports 5 tracks and 17 minutes, and it lists Night Market.
        assertTrue(shown, shown.contains("\"5 tracks - 17 min") && shown.contains("\"Night Market\""));
    }

    @Test
    public void playlistsPageMakesRenamesAndDeletesAPlaylist() {
        String shown = open("/playlists");
        assertTrue(shown, shown.contains("\"Morning Run\"") && !shown.contains("\"Road Trip\""));

        LaunchTest.tap("Create a playlist");
        LaunchTest.tap("OK");
        // OK with an empty name keeps the form open and shows a field error.
        assertTrue(LaunchTest.describe(LaunchTest.top()).contains("error \"Enter a playlist name\""));
        LaunchTest.type("Playlist name", "Summer Drive");
        LaunchTest.tap("OK");
        // A valid name saves and goes straight to the new playlist's screen.
        assertEquals("PlaylistActivity", LaunchTest.top().getClass().getSimpleName());
        assertTrue(open("/profile/me/playlists").contains("\"Summer Drive\""));

        // 5006 is the playlist just made: after renaming it, Summer Drive no longer appears in the
        // list.
        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/playlist/5006");
        LaunchTest.tap(Strings.get("playlist.edit").toString());
        LaunchTest.type("Playlist name", "Summer Nights");
        LaunchTest.tap("OK");
        shown = open("/playlists");
        assertTrue(shown, shown.contains("\"Summer Nights\"") && !shown.contains("\"Summer Drive\""));

        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/playlist/5006");
        LaunchTest.tap(Strings.get("playlist.edit").toString());
        LaunchTest.tap(Strings.get("action.delete").toString());
        // Delete asks for confirmation, answered here with the shared YES label.
        LaunchTest.tap(ButtonLabels.YES.toString());
        shown = open("/playlists");
        assertTrue(shown, shown.contains("\"Morning Run\"") && !shown.contains("\"Summer Nights\""));
    }

    @Test
    public void aPlaylistLeftPublicInItsFormStaysPublicWhenMadeAndRenamed() {
        open("/playlists");
        LaunchTest.tap("Create a playlist");
        LaunchTest.type("Playlist name", "Summer Drive");
        LaunchTest.tap("OK");
        LaunchTest.tap(Strings.get("playlist.edit").toString());
        // The private checkbox of the edit form is read from the top activity and must still be
        // unticked.
        assertFalse(((CheckBox) LaunchTest.top().findViewById(R.id.playlist_form_private)).isChecked());
        LaunchTest.type("Playlist name", "Summer Nights");
        LaunchTest.tap("OK");

        LaunchTest.start(UrlHandlerImpl.APP_ORIGIN + "/playlist/5006");
        LaunchTest.tap(Strings.get("playlist.edit").toString());
        assertFalse(((CheckBox) LaunchTest.top().findViewById(R.id.playlist_form_private)).isChecked());
    }

    @Test
    public void aDeleteCancelledInThePlaylistFormLeavesItsSaveButtonWorking() {
        open("/playlists");
        LaunchTest.tap("Create a playlist");
        LaunchTest.type("Playlist name", "Summer Drive");
        LaunchTest.tap("OK");
        LaunchTest.tap(Strings.get("playlist.edit").toString());
        LaunchTest.tap("Delete");
        LaunchTest.tap("Cancel");
        // After Cancel the confirm button must still accept taps.
        assertTrue(LaunchTest.top().findViewById(R.id.playlist_form_confirm_button).isClickable());
    }

    @Test
    public void theContentPagesMenusKeepAnAlbumLetAnArtistGoAndKeepARadio() {
        // Album 10 is already a favourite, so its menu ends with the entry that removes it.
        assertTrue(open("/album/10").contains("menu: Add to queue, Add to Playlist, Play next, Download album, Remove from favorites"));
        open("/album/12");
        LaunchTest.tap("Add to Favorites");
        assertTrue(open("/profile/me/albums").contains("\"Winter Hymns\""));

        open("/artist/2");
        LaunchTest.tap("Remove from favorites");
        // After the removal the artist page's menu offers Add to Favorites again without reopening
        // the page.
        assertTrue(LaunchTest.describe(LaunchTest.top()).contains("menu: Add to Favorites, Share"));
        assertFalse(open("/profile/me?sub_page=artists").contains("\"Mira Okafor\""));

        open("/radio/800");
        LaunchTest.tap("Add to Favorites");
        // The radio appears in the radios tab under its title plus the suffix the test expects.
        assertTrue(open("/profile/me?sub_page=radios").contains("\"Coastal Radio \u2605\""));
    }

    @Test
    public void theListsTabsSortThem() throws Exception {
        open("/profile/me/albums");
        // the albums may come later than the page settles, when the server is slow to answer
        ServerFixture.await(() -> LaunchTest.describe(LaunchTest.top()).contains("\"Low Tide\""));
        LaunchTest.tap("A - Z (Artist)");
        String shown = LaunchTest.describe(LaunchTest.top());
        // Sorting by artist puts Paper Lanterns, by Mira Okafor, before Low Tide, by The Tidal
        // Lines; the last occurrence of each title is compared.
        assertTrue(shown, shown.lastIndexOf("\"Paper Lanterns\"") < shown.lastIndexOf("\"Low Tide\""));
        LaunchTest.tap("A - Z (Album)");
        shown = LaunchTest.describe(LaunchTest.top());
        // Sorting by album title reverses them, since L comes before P.
        assertTrue(shown, shown.lastIndexOf("\"Low Tide\"") < shown.lastIndexOf("\"Paper Lanterns\""));
        // the album lists share the sort kept, which the artist's discography reads too
        LaunchTest.tap("A - Z (Artist)");
    }
}
