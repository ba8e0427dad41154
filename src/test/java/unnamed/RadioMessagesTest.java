/*
 * Checks the header, message and full message that RadioMessageFactory builds for each kind of
 * radio request, and that a plain play request yields no message at all. The full message is the
 * message followed by a newline and a subscribe line, as the library case with an empty message
 * shows. Server texts come from the config held by AnalyticsContext, keyed by radio type and then
 * by an id or source; a title replaces only the header and a description replaces the whole full
 * message. Because that config is shared, it is reset after each test.
 */
package unnamed;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The texts the player shows when playback is limited to radios: one message per kind of
 * request, the app's own texts unless the server's custom texts replace them.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioMessagesTest {

    @After
    public void dropCustomTexts() {
        // A Config built from null carries no custom texts, so texts set by one test cannot leak
        // into the next.
        AnalyticsContext.getInstance().config = new Config(null);
    }

    @Test
    public void eachRequestGetsItsMessage() {
        // An album with no custom texts gets the generic "MIX" header.
        RadioMessage album = RadioMessageFactory.create(new AlbumRadioData("301"));
        assertEquals("MIX", album.getHeader().toString());
        assertEquals("Here's a mix inspired by this album.\nSubscribe to listen to the whole album.",
                album.getFullMessage().toString());

        assertEquals("Here's a mix inspired by this artist.\nSubscribe to listen without restrictions.",
                RadioMessageFactory.create(new ArtistRadioData("201")).getFullMessage().toString());
        // getMessage leaves out the subscribe line that getFullMessage adds.
        assertEquals("Here's a mix inspired by the Charts.",
                RadioMessageFactory.create(new ChartsRadioData("0")).getMessage().toString());

        // names longer than 20 characters are cut to 19 and "..."
        Track2 track = new Track2("4001", "A Very Long Song Title Indeed", "Nina", "Album");
        // The title has 29 characters, over 20, so its first 19, "A Very Long Song Ti", are kept
        // and "..." is added.
        assertEquals("Here's a mix inspired by A Very Long Song Ti... by Nina.",
                RadioMessageFactory.create(new TracksRadioData("4001", track, "player")).getMessage().toString());
        // A search radio with no track gets an empty message.
        assertEquals("", RadioMessageFactory.create(new SearchRadioData("4001", null, "search")).getMessage().toString());

        Profile profile = new Profile("Alice", "Alice's page");
        // A history radio puts the profile's name into the message and uses the profile's page
        // text as the header.
        RadioMessage history = RadioMessageFactory.create(new ProfileRadioData("1001", profile, ContentSource.ActionType.PROFILE_HISTORY));
        assertEquals("Here's a mix inspired by the tracks Alice has listened to recently.", history.getMessage().toString());
        assertEquals("Alice's page", history.getHeader().toString());
        assertEquals(Strings.format("message.radiomodeonly.fromProfileTops", "Alice"), RadioMessageFactory.create(
                new ProfileRadioData("1001", profile, ContentSource.ActionType.PROFILE_TOPS)).getMessage().toString());
        // With a null page text the header is empty.
        assertEquals("", RadioMessageFactory.create(
                new ProfileRadioData("1001", new Profile("Bob", null), ContentSource.ActionType.SYNCED_MUSIC)).getHeader().toString());

        // library sources name their part of the library; the message is empty
        RadioMessage downloads = RadioMessageFactory.create(new LibraryRadioData("1001", ContentSource.ActionType.SYNCED_MUSIC));
        assertEquals("Downloaded", downloads.getHeader().toString());
        // The message is empty here, so the full message is just the newline and the subscribe
        // line.
        assertEquals("\nSubscribe to listen without restrictions.", downloads.getFullMessage().toString());
        assertEquals("Recently Played", RadioMessageFactory.create(
                new LibraryRadioData("1001", ContentSource.ActionType.RECENTLY_PLAYED)).getHeader().toString());
        assertEquals("My Music", RadioMessageFactory.create(
                new LibraryRadioData("1001", ContentSource.ActionType.PROFILE_TOPS)).getHeader().toString());

        // A label radio is headed by the label's name; with no label it falls back to "MIX".
        assertEquals("Blue Note", RadioMessageFactory.create(new LabelData("77", new Label("Blue Note"))).getHeader().toString());
        assertEquals("MIX", RadioMessageFactory.create(new LabelData("77", null)).getHeader().toString());
        assertEquals("Social mix", RadioMessageFactory.create(new SocialMixData("1001")).getHeader().toString());

        // a plain request is not a radio: it has no message
        assertNull(RadioMessageFactory.create(new PlayRequest("5002", PlayScope.DEFAULT, "", false, false)));
    }

    @Test
    public void serverTextsReplaceTheAppsOwn() throws Exception {
        // Custom texts for album "301", the playlist radio from "home" and the track radio from
        // "search"; each entry holds a title, a description or both.
        AnalyticsContext.getInstance().config = new Config(new JSONObject()
                .put("album", new JSONObject().put("301", new JSONObject().put("title", "Summer album").put("description", "Hear it all with a subscription.")))
                .put("playlist_radio", new JSONObject().put("home", new JSONObject().put("title", "Your playlist mix")))
                .put("track_radio", new JSONObject().put("search", new JSONObject().put("description", "A mix from %s, and more like %s."))));

        RadioMessage album = RadioMessageFactory.create(new AlbumRadioData("301"));
        assertEquals("Summer album", album.getHeader().toString());
        // The description replaces the whole full message; no subscribe line is added to it.
        assertEquals("Hear it all with a subscription.", album.getFullMessage().toString());
        // another album keeps the app's texts
        assertEquals("MIX", RadioMessageFactory.create(new AlbumRadioData("302")).getHeader().toString());

        RadioMessage playlist = RadioMessageFactory.create(new PlaylistRadioData("5002", "home"));
        assertEquals("Your playlist mix", playlist.getHeader().toString());
        // Only a title was given for the playlist, so its message stays the app's own.
        assertEquals("Here's a mix inspired by this playlist.\nSubscribe to listen without restrictions.",
                playlist.getFullMessage().toString());

        // every "%s" takes the track's title
        Track2 track = new Track2("4001", "Run", "Nina", "Album");
        assertEquals("A mix from Run, and more like Run.",
                RadioMessageFactory.create(new SearchRadioData("4001", track, "search")).getFullMessage().toString());
        // The same track under the source "player" matches no "track_radio" entry, so it keeps the
        // default header.
        assertEquals("MIX", RadioMessageFactory.create(new TracksRadioData("4001", track, "player")).getHeader().toString());
    }
}
