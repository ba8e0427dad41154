/*
 * Checks how a track's title, subtitle and duration become text, in a short display form and in a
 * labelled form for speech. TrackInfoFormatter takes a ReleaseLookup, here backed by a map keyed
 * type/id that the tests fill as they go. In the second test it also takes a ViaSuffixTextProvider
 * whose resolver reads playlist names from another map. The track helper sets only the title,
 * artist and album, and each case changes one field of the item's data before checking the result.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** I5: the title, subtitle and duration texts of a track, for display and for speech. */
@RunWith(RobolectricTestRunner.class)
public class SpokenTrackTextTest {
    /**
     * Filled per test; a key that is not in the map makes the lookup return null.
     */
    private final Map<String, ReleaseInfo> releases = new HashMap<>();
    private final TrackInfoFormatter.ReleaseLookup lookup = new TrackInfoFormatter.ReleaseLookup() {
        @Override
        public ReleaseInfo findRelease(String releaseId, String releaseType) {
            // Type and id are joined with a slash, so an episode with releaseType show and
            // releaseId 7 finds the entry put under show/7.
            return releases.get(releaseType + "/" + releaseId);
        }
    };

    @Test
    public void describesTracksForDisplayAndSpeech() {
        TrackFeedItem song = track("Morning", "Ann", "First Light");
        // 3725000 ms is 3600 s + 120 s + 5 s, so 1 hour, 2 minutes and 5 seconds, after the given
        // prefix.
        assertEquals("Now: Morning is 1 hours 2 minutes and 5 seconds",
                DurationFormatter.describeDuration(song, "Now: ", 3725000L));
        // 65999 ms is 65 s plus 999 ms; the leftover milliseconds are dropped rather than rounded
        // up, giving 1 minute and 5 seconds.
        assertEquals("Morning is 1 minutes and 5 seconds", DurationFormatter.describeDuration(song, "", 65999L));

        TrackInfoFormatter formatter = new TrackInfoFormatter(lookup, new StringFormatter());
        // The last flag picks the spoken form, which adds the Title label; the first flag decides
        // whether an ad's title is shown, as the ad case below checks.
        assertEquals("Morning", formatter.formatTitle(song, false, false));
        assertEquals("Title: Morning", formatter.formatTitle(song, false, true));
        assertEquals("Ann - First Light", formatter.formatSubtitle(song, false));
        assertEquals("Artist: Ann, album: First Light", formatter.formatSubtitle(song, true));
        // A null track gives an empty string in both forms.
        assertEquals("", formatter.formatTitle(null, false, true));
        assertEquals("", formatter.formatSubtitle(null, true));

        // Ads, uploads and tracks without album name the artist only; an ad's title shows expanded only.
        TrackFeedItem ad = track("Buy now", "Brand", "Spot");
        ad.data.ad = true;
        assertEquals("", formatter.formatTitle(ad, false, false));
        assertEquals("Buy now", formatter.formatTitle(ad, true, false));
        assertEquals("Artist: Brand", formatter.formatSubtitle(ad, true));
        TrackFeedItem upload = track("Demo", "Me", "Tape");
        upload.data.userUploaded = true;
        assertEquals("Me", formatter.formatSubtitle(upload, false));
        // An empty album counts as no album, so only the artist is shown.
        assertEquals("Solo", formatter.formatSubtitle(track("Loose", "Solo", ""), false));

        // Episodes: whole minutes (under two is "1 minute") and the release date, or none.
        TrackFeedItem episode = track("Talk", "Host", null);
        episode.data.talkEpisode = true;
        // 125 minutes plus 59 seconds shows as 125 minutes: the seconds are dropped, not rounded.
        episode.data.durationMillis = 125 * 60000L + 59000L;
        episode.data.releaseId = "7";
        episode.data.releaseType = "show";
        Calendar date = Calendar.getInstance();
        date.set(2019, Calendar.MARCH, 4);
        releases.put("show/7", new ReleaseInfo(date.getTime()));
        assertEquals("125 minutes - Mar 4, 2019", formatter.formatSubtitle(episode, false));
        assertEquals("Duration: 125 minutes, date: Mar 4, 2019", formatter.formatSubtitle(episode, true));
        // 119000 ms is 1 minute 59 s, still under two minutes, so the singular "1 minute" is used.
        episode.data.durationMillis = 119000L;
        releases.put("show/7", new ReleaseInfo((Date) null));
        // A release without a date leaves the date part empty but keeps the " - " separator.
        assertEquals("1 minute - ", formatter.formatSubtitle(episode, false));
    }

    @Test
    public void viaPlaylistNameFollowsTheTitle() {
        final Map<String, String> playlists = new HashMap<>();
        playlists.put("5002", "Morning Run");
        ViaSuffixTextProvider via = new ViaSuffixTextProvider(new ViaSuffixTextProvider.ViaNameResolver() {
            @Override
            public String resolve(String id) {
                return playlists.get(id);
            }
        });
        TrackInfoFormatter formatter = new TrackInfoFormatter(lookup, new StringFormatter(), via);

        TrackFeedItem song = track("Morning", "Ann", "First Light");
        // With no play source the provider has no text, and the formatter falls back to the
        // labelled title.
        assertNull(via.getText(song));
        assertEquals("Title: Morning", formatter.formatTitle(song, false, true));

        song.data.playSource = new PlaySource(null);
        song.data.playSource.scope = PlayScope.VIA_PLAYLIST;
        song.data.playSource.viaId = "5002";
        // The first provider with a text wins, for display and speech alike.
        assertEquals("Morning (via Morning Run)", formatter.formatTitle(song, false, false));
        // The spoken result carries no Title label here, unlike the same song above without a play
        // source.
        assertEquals("Morning (via Morning Run)", formatter.formatTitle(song, false, true));

        // An unknown playlist gives the bare title, and no id means the provider does not apply.
        song.data.playSource.viaId = "9999";
        // The resolver returns null for 9999, and the provider then gives the bare title instead
        // of null.
        assertEquals("Morning", via.getText(song));
        song.data.playSource.viaId = "";
        assertNull(via.getText(song));
        // A known id under PROFILE scope still gives null, so the scope is checked as well as the
        // id.
        song.data.playSource.scope = PlayScope.PROFILE;
        song.data.playSource.viaId = "5002";
        assertNull(via.getText(song));
    }

    /**
     * Sets only the three texts the formatter reads; the ad, upload and episode fields keep their
     * defaults until a test sets them.
     */
    private static TrackFeedItem track(String title, String artist, String album) {
        TrackFeedItem item = new TrackFeedItem("0", "1", title);
        item.data.artistName = artist;
        item.data.albumTitle = album;
        return item;
    }
}
