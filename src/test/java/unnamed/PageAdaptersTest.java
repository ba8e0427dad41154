/*
 * Binds the album and playlist page adapters into a RecyclerView and reads the laid-out rows back
 * as short strings, kind plus any title, so whole sections can be compared at once. Callbacks from
 * the adapters append play, retry and keep entries to events, so clicks are checked in the order
 * they happened. The image, icon, dispatcher and tracker collaborators do nothing. The free-tier
 * ad label depends on the shared user id, which each test sets and restore puts back. Since rows
 * sees only what a layout produces, each check lays the list out again.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The album (home) and playlist (profile) page adapters show their sections by the page's state:
 * the header toggle, the ad label for the free tier, the tracks, and the state rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PageAdaptersTest {
    /**
     * Read when the test instance is built, before a test changes the shared user, so restore can
     * put the id back.
     */
    private final String userId = AppConfig.getUser().id;
    /**
     * Filled by the tracks, page and checks callbacks in call order, for example "keep Low Tide
     * true" then "play Salt and Stone".
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void restore() {
        AppConfig.getUser().id = userId;
    }

    /**
     * Maps each view type to the word used in the row strings; a view type not listed here gives a
     * null kind.
     */
    private static final Map<Integer, String> ROWS = new HashMap<>();

    static {
        ROWS.put(R.id.list_row_playable, "toggle");
        ROWS.put(R.id.list_row_text, "label");
        ROWS.put(R.id.list_row_scroll_header, "header");
        ROWS.put(R.id.list_row_item, "track");
        ROWS.put(R.id.list_row_episode, "episode");
        ROWS.put(R.id.list_row_loading, "loading");
        ROWS.put(R.id.list_row_filler, "filler");
        ROWS.put(R.id.list_row_error, "error");
        ROWS.put(R.id.list_row_no_results, "no results");
        ROWS.put(R.id.list_row_empty, "empty");
    }

    /** Each row as its kind and, for rows with a title or message, that text. */
    private static List<String> rows(RecyclerView list) {
        // Measured and laid out at 480 by 4000 pixels, so the list binds as many rows as fit in
        // that height; rows beyond it would not be children and would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The kind comes from the holder's view type through ROWS, not from the row's layout.
            String kind = ROWS.get(list.getChildViewHolder(row).getItemViewType());
            // The text is the first found among item_title, emptycontent_message and card_title,
            // else the row itself when it is a TextView.
            TextView text = (TextView) row.findViewById(R.id.item_title);
            if (text == null) {
                text = (TextView) row.findViewById(R.id.emptycontent_message);
            }
            if (text == null) {
                text = (TextView) row.findViewById(R.id.card_title);
            }
            if (text == null && row instanceof TextView) {
                text = (TextView) row;
            }
            // With no text the entry is the kind alone, as with "toggle" on the album page;
            // otherwise kind and text joined by a space, as with "toggle Morning Run" on the
            // playlist page.
            rows.add(text == null ? kind : kind + " " + text.getText());
        }
        return rows;
    }

    private RecyclerView list(RecyclerView.Adapter adapter) {
        // A fresh activity supplies only the context; the list is never added to a window and is
        // laid out by hand in rows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The rows as they settle: rows of stable ids that leave would stay while they animate out.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        return list;
    }

    private final TrackActionHandler tracks = new TrackActionHandler() {
        @Override
        public void onTrackClick(@NonNull Track track) {
            events.add("play " + track.getTitle());
        }
    };
    private final PageListener page = new PageListener() {
        @Override
        public void perform(int action) {
            events.add("retry " + action);
        }
    };
    private final PlayableFactory checks = new PlayableFactory() {
        @Override
        public void onCheckedChanged(@NonNull Playable playable, boolean checked) {
            events.add("keep " + playable.getTitle() + " " + checked);
        }
    };
    private final PlaybackActions playback = new PlaybackActions() {
        @Override
        public int getTrackState(@NonNull Track track) {
            // Reports every track as in no playback state.
            return STATE_NONE;
        }
    };
    private final StringFactory images = new StringFactory() {
        @Override
        public void loadImage(@NonNull String url, @NonNull ImageView into) {
        }
    };

    private final PlayableListener icons = new PlayableListener() {
        @Override
        public void loadIcon(@NonNull Playable playable, @NonNull ImageView icon) {
        }
    };

    /**
     * Every handler is a no-op: the dispatcher is needed only to build HomeAdapter, and no test
     * here checks its calls.
     */
    private ContentActionDispatcher dispatcher() {
        return new ContentActionDispatcher(new ActionStore() {
            @Override
            public void record(ContentItem item) {
            }
        }) {
            @Override public void handleAction(android.content.Context context, String str, String str2, boolean z) { }
            @Override public void handleUrl(@NonNull String url) { }
            @Override public void handleGenre(@NonNull Genre genre) { }
            @Override public void handleAlbum(@NonNull ArtistModel album, boolean play) { }
            @Override public void handleTrack(@NonNull Track track) { }
            @Override public void handleProfile(@NonNull Artwork channel, boolean play) { }
            @Override public void handleEpisode(@NonNull Episode episode, boolean play) { }
            @Override public void handleRadio(@NonNull AlbumModel channel, boolean play) { }
            @Override public void handlePlaylist(@NonNull Playlist playlist, boolean play) { }
            @Override public void handleUser(@NonNull Label user, boolean play) { }
        };
    }

    /**
     * Reports no track and an index of -1; the adapters get it only as a constructor argument.
     */
    private static ViewTracker tracker() {
        return new ViewTracker() {
            @Override public void onItemShown(@NonNull Object item) { }
            @Override public TrackItem getTrack() { return null; }
            @Override public int getIndex() { return -1; }
        };
    }

    @Test
    public void albumPageShowsItsSectionsByState() {
        // A signed-in user of the free tier gets the ad label.
        AppConfig.getUser().id = "2001";
        AlbumModel album = new AlbumModel();
        album.id = "10";
        album.title = "Low Tide";
        // Before any tracks are set, the page shows just the toggle and, for this user id, the ad
        // label.
        HomeAdapter adapter = new HomeAdapter(album, tracks, page, checks, dispatcher(), playback,
                tracker(), images, new Fragment(), "Out now", ValueSubject.of(0));
        RecyclerView list = list(adapter);
        String ad = "label " + Strings.get("title.advertising.uppercase");
        assertEquals(Arrays.asList("toggle", ad), rows(list));

        adapter.albumsAdapter.setTracks(true, Arrays.<Song>asList(new Track("100", "Harbour Lights", "The Tidal Lines", "Low Tide"),
                new Track("101", "Salt and Stone", "The Tidal Lines", "Low Tide")));
        // The tracks set above show only after notifyDataSetChanged: a tracks header, then one row
        // per track in list order.
        adapter.notifyDataSetChanged();
        assertEquals(Arrays.asList("toggle", ad, "header " + Strings.get("title.tracks.uppercase"),
                "track Harbour Lights", "track Salt and Stone"), rows(list));
        // The toggle keeps the album on the device; a track row plays its track.
        ((com.deezer.android.ui.widget.CheckableTextView) list.getChildAt(0).findViewById(R.id.checkable_text)).checkBox.setChecked(true);
        // Index 4 counts toggle, ad label, header and the first track, so this click lands on the
        // second track.
        list.getChildAt(4).performClick();
        assertEquals(Arrays.asList("keep Low Tide true", "play Salt and Stone"), events);

        // Each state replaces every section: loading leaves one row, and empty leaves a filler
        // plus the no-tracks message.
        adapter.setState(BaseArtistAdapter.STATE_LOADING);
        assertEquals(Arrays.asList("loading"), rows(list));
        adapter.setState(BaseArtistAdapter.STATE_EMPTY);
        assertEquals(Arrays.asList("filler", "empty " + Strings.get("nodata.tracks")), rows(list));
        // An error shows a single row; since the row has no matched text view, its string is the
        // kind alone.
        adapter.showError(0, "No connection");
        assertEquals(Arrays.asList("error"), rows(list));

        // Not signed in: no ads.
        AppConfig.getUser().id = "";
        // Built after the id is cleared and without a subtitle; the result is a toggle with no ad
        // label.
        HomeAdapter anonymous = new HomeAdapter(album, tracks, page, checks, dispatcher(), playback,
                tracker(), images, new Fragment(), null, ValueSubject.of(0));
        assertEquals(Arrays.asList("toggle"), rows(list(anonymous)));

        // On the album's hero page the header picture is built from the page's views and the album header.
        AlbumSource source = new AlbumSource(new RecyclerView.OnScrollListener() {
        });
        // AlbumSource records the binders made for it, which the asserts at the end inspect.
        AlbumHeader header = new AlbumHeader() {
        };
        SearchController search = new SearchController() {
            @Override public void show() { }
            @Override public void open() { }
        };
        // The static slots on the hero test's Page and Host are filled before Host is built, so
        // its set-up shows this page.
        ShowHeroHeader hero = new ShowHeroHeader();
        HeroPagesTest.Page.making = hero;
        HeroPagesTest.Host.next = new HeroPagesTest.Page<>(hero, new AlbumSwipePresenter(anonymous, source, new AlbumMetadata(anonymous, source),
                new MediaListener() {
                    @Override public void init() { }
                }, new ButtonListAdapter(new ArrayList<MenuAction>(), search), () -> { }, search, header));
        Robolectric.buildActivity(HeroPagesTest.Host.class).setup();
        // Identity checks with ==: the hero's list must hold the very adapter passed in, and the
        // single binder must hold this header and the hero's own container.
        assertTrue(hero.recyclerView.getAdapter() == anonymous);
        assertEquals(1, source.binders.size());
        assertTrue(source.binders.get(0).albumHeader == header && source.binders.get(0).container == hero.container);
    }

    @Test
    public void playlistPageShowsEpisodesTabsAndItsEmptyStateByOwner() {
        // The id is set and the playlist is marked as owned; the owned flag is what selects the
        // explore offer in the empty state below.
        Playlist own = new Playlist();
        own.id = "5002";
        own.setTitle("Morning Run");
        own.owned = true;
        final List<String> opened = new ArrayList<>();
        ExploreNavigator explore = new ExploreNavigator() {
            @Override
            public void onAction(@NonNull String target) {
                opened.add(target);
            }
        };
        // A signed-in user of the free tier gets the ad label under the playlist's toggle.
        AppConfig.getUser().id = "2001";
        // Takes the icon loader where HomeAdapter takes a dispatcher, and receives explore for the
        // empty-state action.
        ProfileAdapter adapter = new ProfileAdapter(own, tracks, page, checks, icons, playback, images, null, ValueSubject.of(0), explore);
        RecyclerView list = list(adapter);
        // An episode among the songs is given an episode row and the plain track a track row, in
        // list order.
        EpisodeTrack episode = new EpisodeTrack("7001", "The Albums of Spring", "The Record Shelf");
        adapter.updateTracks(true, Arrays.<Song>asList(episode, new Track("101", "Salt and Stone", "The Tidal Lines", "Low Tide")));
        adapter.notifyDataSetChanged();
        assertEquals(Arrays.asList("toggle Morning Run", "label " + Strings.get("title.advertising.uppercase"), "header " + Strings.get("title.tracks.uppercase"),
                "episode The Albums of Spring", "track Salt and Stone"), rows(list));

        // Tab 1 filters (nothing matches here), picking it again changes nothing, tab 0 comes back.
        adapter.albumsAdapter.setFilter("zzz");
        // With the filter set before switching to tab 1, nothing matches, so the only row is the
        // no-results message.
        adapter.setTab(1);
        assertEquals(Arrays.asList("no results " + Strings.get("nodata.search")), rows(list));
        // With the filter cleared and the state back to content, tab 1 shows all five rows;
        // picking tab 1 again and then tab 0 leaves the count at five.
        adapter.albumsAdapter.setFilter(null);
        adapter.setState(BaseArtistAdapter.STATE_CONTENT);
        adapter.setTab(1);
        assertEquals(5, rows(list).size());
        adapter.setTab(0);
        assertEquals(5, rows(list).size());

        // The owner's empty playlist offers the channels to explore.
        adapter.updateTracks(true, null);
        // Null tracks with the empty state leave the filler and the empty message meant for the
        // owner.
        adapter.setState(BaseArtistAdapter.STATE_EMPTY);
        assertEquals(Arrays.asList("filler", "empty " + Strings.get("placeholder.profile.empty.title")), rows(list));
        // Child 1 is the empty row; clicking its card_description sends the explore target to
        // explore.
        list.getChildAt(1).findViewById(R.id.card_description).performClick();
        assertEquals(Collections.singletonList("/channels/explore"), opened);

        // Another user's empty playlist just says so.
        Playlist other = new Playlist();
        // No owned flag, so the same empty state shows the general no-tracks message instead of
        // the explore offer.
        other.id = "5005";
        ProfileAdapter others = new ProfileAdapter(other, tracks, page, checks, icons, playback, images, null, ValueSubject.of(0), explore);
        others.setState(BaseArtistAdapter.STATE_EMPTY);
        assertEquals(Arrays.asList("filler", "empty " + Strings.get("nodata.tracks")), rows(list(others)));
    }
}
