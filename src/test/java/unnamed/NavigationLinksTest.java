/*
 * Builds each kind of deep link from an app address, opens it against the test application, and
 * inspects what follows. For most links that is the next activity start Robolectric recorded, with
 * its extras and flags; for links that act in place it is the player's request or shared settings.
 * DeepLink.findRoot checks which link type a link resolves to, since some links hand over to
 * another type. Feature flags and app config are process-wide, so @After turns flow and genre
 * pages back on and resets the config.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.deezer.feature.home.MainActivity;
import com.deezer.navigation.deeplink.InvalidDeepLinkException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The links of the home, generated-page, flow, mix, playlist and talk show routes, and the links
 * that act in place (launch information, session rebuild): what they read from the address and
 * what opening them does.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationLinksTest {
    /**
     * Prepended to every path; the builder check below expects built addresses to begin with it
     * too.
     */
    private static final String APP = "deezer://www.deezer.com";

    @After
    public void reset() {
        AppConfig.reset();
        // Tests switch flags through fresh FeatureStore objects and the links see the change, so
        // the flag state outlives those objects and has to be switched back here.
        new FeatureStore().setEnabled(FeatureFlag.FLOW, true);
        new FeatureStore().setEnabled(FeatureFlag.GENRE_PAGES, true);
    }

    @Test
    public void homeAndGeneratedPagesOpenAtTheGroupTheLinkNames() {
        AppConfig.getUser().id = "1001";
        new HomeDeepLink(Uri.parse(APP + "/home?group=charts&autoplay=true"))
                .open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Tab 0 is the main tab; the flow test below expects tab 4 when flow has its own tab.
        assertEquals(0, home.getIntExtra("tab", -1));
        assertEquals("1001", home.getStringExtra("user"));
        assertEquals("charts", home.getStringExtra("scroll_to_group"));
        // Exactly CLEAR_TOP plus NEW_TASK; Android requires NEW_TASK when an activity is started
        // from an application context, as here.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());

        new HomeDeepLink.Builder().build().open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        // A home link built without a group adds no scroll extra at all, rather than an empty one.
        assertFalse(nextStarted().hasExtra("scroll_to_group"));

        GeneratedPageDeepLink moods = new GeneratedPageDeepLink(Uri.parse(APP + "/page/moods/happy?group=new"), AppSettings.getInstance());
        // findRoot returns the link itself when no other link type takes it over.
        assertSame(moods, DeepLink.findRoot(moods));
        moods.open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        Intent page = nextStarted();
        assertEquals("moods/happy", page.getStringExtra("page_key"));
        assertEquals("new", page.getStringExtra("scroll_to_group"));

        // "home" and the flow page have links of their own; the flow one does not start playing
        assertTrue(DeepLink.findRoot(generated("/page/home")) instanceof HomeDeepLink);
        DeepLink flow = DeepLink.findRoot(generated("/page/channels/flow"));
        assertTrue(flow instanceof FlowDeepLink);
        // The flow link resolved from the page has flags 0.
        assertEquals(0, flow.flags);
        new FeatureStore().setEnabled(FeatureFlag.FLOW, false);
        // With flow off, the same page address stays a generated-page link.
        assertTrue(DeepLink.findRoot(generated("/page/channels/flow")) instanceof GeneratedPageDeepLink);

        try {
            // A /page address with nothing after it makes the constructor throw.
            generated("/page");
            fail("a generated page needs its path");
        } catch (InvalidDeepLinkException expected) {
        }
    }

    @Test
    public void flowLinkOpensTheFlowTabAndPlaysIt() {
        new FlowDeepLink(Uri.parse(APP + "/flow?alarm_mode=true"), AppSettings.getInstance())
                .open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        Intent flow = nextStarted();
        assertEquals(4, flow.getIntExtra("tab", -1));
        assertEquals("autoplay", flow.getStringExtra("action"));
        // The alarm extra comes from the alarm_mode query parameter.
        assertTrue(flow.getBooleanExtra("alarm_clock_mode", false));

        // without a flow tab the main tab opens; a flow built in code plays too, with no alarm
        new FeatureStore().setEnabled(FeatureFlag.FLOW, false);
        FlowDeepLink.Builder.create(AppSettings.getInstance()).build()
                .open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        Intent main = nextStarted();
        assertEquals(0, main.getIntExtra("tab", -1));
        assertEquals("autoplay", main.getStringExtra("action"));
        assertFalse(main.hasExtra("alarm_clock_mode"));
    }

    @Test
    public void mixLinksPlayInPlaceUnlessTheyOpenAGenre() {
        DataSource player = PlayerManager.getInstance();
        MixDeepLink artistMix = new MixDeepLink(Uri.parse(APP + "/mix/123/artist"));
        // requiresNetwork depends on the mix type: true for an artist mix, false for the genre
        // link below.
        assertTrue(artistMix.requiresNetwork());
        artistMix.open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        // No activity starts; the mix plays in place, so the check reads the player's current
        // request.
        assertNull(nextStarted());
        PlayRequest playing = player.getPlayRequest();
        assertEquals("123", playing.id);
        assertSame(PlayScope.ARTIST, playing.scope);

        // the same mix again is not loaded again
        new MixDeepLink(Uri.parse(APP + "/mix/123/artist")).open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        // assertSame: opening the same mix again leaves the very same request object in the
        // player.
        assertSame(playing, player.getPlayRequest());

        MixDeepLink genre = new MixDeepLink(Uri.parse(APP + "/mix/7/genre"));
        assertFalse(genre.requiresNetwork());
        genre.open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        Intent genreScreen = nextStarted();
        assertEquals("7", genreScreen.getStringExtra("contentId"));
        // A genre screen gets the id but no content type, unlike the untyped mix at the end, which
        // gets mixes.
        assertNull(genreScreen.getStringExtra("content_type"));
        // Opening the genre screen does not touch playback.
        assertSame(playing, player.getPlayRequest());

        // with genre pages off, and for an autoplay link, the genre's mix plays
        new FeatureStore().setEnabled(FeatureFlag.GENRE_PAGES, false);
        new MixDeepLink(Uri.parse(APP + "/mix/7/genre")).open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        assertSame(PlayScope.GENRE, player.getPlayRequest().scope);
        new FeatureStore().setEnabled(FeatureFlag.GENRE_PAGES, true);
        // The action=play fragment makes a genre link play even with genre pages on.
        new MixDeepLink(Uri.parse(APP + "/mix/8/genre#action=play")).open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        assertEquals("8", player.getPlayRequest().id);

        // a mix with no type opens the content screen
        new MixDeepLink(Uri.parse(APP + "/mix/9")).open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        assertEquals("mixes", nextStarted().getStringExtra("content_type"));
    }

    @Test
    public void playlistLinksOpenThePlaylistOrTheTalkScreens() {
        PlaylistDeepLink playlist = new PlaylistDeepLink(Uri.parse(APP + "/playlist/5002?from_widget=true&download=true"));
        assertSame(playlist, DeepLink.findRoot(playlist));
        playlist.open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        Intent opened = nextStarted();
        assertEquals("5002", opened.getStringExtra("contentId"));
        // The download query flag becomes the download action extra.
        assertEquals("download", opened.getStringExtra("action"));

        try {
            // The link constructor throws InvalidDeepLinkException for a missing id, while the id
            // builder throws IllegalArgumentException for an empty one.
            new PlaylistDeepLink(Uri.parse(APP + "/playlist"));
            fail("a playlist link needs an id");
        } catch (InvalidDeepLinkException expected) {
        }
        try {
            new PlaylistDeepLink.PlaylistIdBuilder("");
            fail("a playlist address needs an id");
        } catch (IllegalArgumentException expected) {
        }
        // With autoplay set, the built address is the app base, the playlist path and
        // autoplay=true as its only query.
        assertEquals(APP + "/playlist/5002?autoplay=true", autoplay(new PlaylistDeepLink.PlaylistIdBuilder("5002")).build().toString());

        // the latest episodes of the user's shows are a talk playlist: the talk link takes over
        PlaylistDeepLink.PlaylistUrlBuilder latest = new PlaylistDeepLink.PlaylistUrlBuilder(TalkShowIds.LATEST_EPISODES);
        // The address built from the latest-episodes id resolves to a talk playlist link.
        DeepLink talk = DeepLink.findRoot(latest.build());
        assertTrue(talk instanceof TalkPlaylistDeepLink);
        talk.open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        assertEquals("talk_playlist_latest_episodes", nextStarted().getStringExtra("contentId"));

        TalkPlaylistDeepLink show = new TalkPlaylistDeepLink(Uri.parse(APP + "/show/321?sub_page=summary"));
        assertSame(show, DeepLink.findRoot(show));
        show.open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        Intent summary = nextStarted();
        assertEquals("321", summary.getStringExtra("contentId"));
        // sub_page is passed on as its own extra.
        assertEquals("summary", summary.getStringExtra("sub_page"));
        // a show link without an id continues to the list of shows
        assertTrue(DeepLink.findRoot(new TalkPlaylistDeepLink(Uri.parse(APP + "/show"))) instanceof TalkshowListDeepLink);
    }

    @Test
    public void inPlaceLinksApplyTheLaunchLabelsAndRebuildTheSession() {
        // Cleared first, so the null check below reflects only what the first open did.
        ButtonLabels.launchLabels = null;
        ButtonLabelConfig config = AnalyticsContext.getAppContainer().buttonLabelConfig;
        config.labels = new ButtonLabelSet("Listen", "", "Later");
        // With an empty middle label, the launch labels stay unset.
        new ConfigurationDeepLink().open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        assertNull(ButtonLabels.launchLabels);
        config.labels = new ButtonLabelSet("Listen", "Subscribe", "Later");
        new ConfigurationDeepLink().open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        // With all three labels set they are applied, the middle one at index 1.
        assertEquals("Subscribe", ButtonLabels.launchLabels[1]);
        // Neither configuration open starts an activity.
        assertNull(nextStarted());

        AppConfig.getUser().id = "1001";
        AppConfig.getCredentials().email = "ann@example.com";
        AppConfig.getNetworkState().redirectUrl = "https://www.deezer.com/offers/done";
        // Rebuilds the session from the shared user id, credentials and network state, then opens
        // the redirect address.
        new ShowScreenDeepLink().open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        User session = (User) AppConfig.getUser();
        assertEquals("1001", session.getId());
        assertEquals(ConnectionManager.TYPE_MOBILE, session.connectionType);
        assertEquals("ann@example.com", session.email);
        Intent redirect = nextStarted();
        assertEquals(Uri.parse("https://www.deezer.com/offers/done"), redirect.getData());
        assertEquals("HOME", redirect.getStringExtra("listing_source"));
        assertTrue(redirect.getBooleanExtra("transparent", false));
        // The redirect opens as a transparent dialog with the app's transparent dialog theme.
        assertEquals(R.style.deezer_transparent_dialog_theme, redirect.getIntExtra("theme", 0));

        // nobody signed in: the home screen, not the page
        AppConfig.reset();
        // After reset no user is set, so the same link starts an activity whose data address is
        // null.
        new ShowScreenDeepLink().open(RuntimeEnvironment.getApplication(), new ActivityRegistry());
        assertNull(nextStarted().getData());
    }

    private static GeneratedPageDeepLink generated(String path) {
        return new GeneratedPageDeepLink(Uri.parse(APP + path), AppSettings.getInstance());
    }

    private static <T extends DeepLink.UrlBuilder> T autoplay(T builder) {
        // Sets the public field and returns the same builder typed as T, so a chained build()
        // keeps the builder's own type.
        builder.autoplay = true;
        return builder;
    }

    private static Intent nextStarted() {
        // Takes the next recorded activity start off the shadow application's list, or null if
        // none remains, so each call consumes one start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
