/*
 * Robolectric tests that set each list adapter or row binder into a RecyclerView hosted by one
 * FragmentActivity, lay it out at a fixed size, then read back row titles, view types and texts
 * and tap rows. Every listener, page and dispatcher built by the helper methods appends a short
 * string to the shared events list, so each test checks which callbacks ran, and in what order, by
 * comparing that list. Tests write fields of AppConfig's user, which is reset after each test. The
 * last test hosts two pages in the Host activity, which shows whatever page was left in its static
 * field before the activity is built.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.deezer.core.data.model.offer.AvailableOffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The content and library adapters: each lists the rows of its page from the page's model and
 * hands the user's taps to the page; their states show as one row.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own set-up activity
     * and its own empty events list.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Ordered log of every callback the fakes receive, as strings such as "section 3", "url
     * /album/302127" or "page 0"; assertions compare its toString() or read single entries by
     * index.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Runs after every test because the tests write the shared user's id and offers; without the
     * reset those values would still be set in the next test.
     */
    @After
    public void resetUser() {
        AppConfig.reset();
    }

    @Test
    public void libraryListsItsEntriesForTheUsersOffer() {
        // The id "7" matches the "/profile/7" page given to EventBuilder in library(), which is
        // the page name the tracker log is checked for below.
        AppConfig.getUser().id = "7";
        // The single offer is what puts the "Try Family" row into the expected titles.
        AppConfig.getUser().offers = Collections.singletonList(new AvailableOffer("family", "Try Family"));
        // Connected, so the offer, downloaded and favourite-track entries are included, unlike the
        // offline adapter further down.
        LibraryAdapter library = library(true);
        // Before any state is set, the only laid-out row has the loading view type.
        RecyclerView list = show(library);
        // The library loads first.
        assertEquals(Collections.singletonList(R.id.list_row_loading), viewTypes(list));

        // The played track carries its release type and id, which the adapter combines into the
        // address it opens when the row is tapped.
        TrackFeedItem played = new TrackFeedItem("track", "3135556", "Harder, Better");
        played.data.releaseType = "album";
        played.data.releaseId = "302127";
        library.recentlyPlayedItem.update(Collections.singletonList(played));
        // Switching to the content state turns the single loading row into the library's entries.
        library.setState(BaseArtistAdapter.STATE_CONTENT);
        // Lays the list out again so its children are rebound for the new state.
        layout(list);
        assertEquals(Arrays.asList("Recently Played", "Harder, Better", "Try Family", "Downloaded", "Favorite Tracks",
                "Playlists", "Favorite Albums", "Favorite artists", "Favorite mixes", "Apps"), titles(list));

        // A tap on an entry hands its id to the page and counts the click of that entry.
        ShadowLog.stream = null;
        // The section listener receives 3 for this entry, while the entry is the seventh titled
        // row (index 6) in the list above.
        row(list, "Favorite Albums").performClick();
        assertEquals("[section 3]", events.toString());
        // The click is logged with position=6, the row's place in the list, while the impression
        // below is logged with position=5.
        assertTrue(ShadowLog.getLogsForTag("Tracker").toString().contains(
                "page=/profile/7 source=favorite_albums position=6 type=title_header"));
        // Each entry counts as seen once, under its name.
        assertTrue(ShadowLog.getLogsForTag("Tracker").toString().contains(
                "impression page=/profile/7 source=favorite_albums position=5 session=7"));
        // sourceFor returns a space-separated string whose second token is the source; for row 6
        // it is the same favorite_albums source as the logged click.
        assertEquals("source=favorite_albums", library.sourceFor(6).split(" ")[1]);
        // A played track opens the album it was played from.
        row(list, "Harder, Better").performClick();
        // The url is "/album/" followed by the releaseId set on the played track, giving
        // "/album/302127".
        assertEquals("[section 3, url /album/302127]", events.toString());

        // A failed load shows the error, whose button asks the page to load again.
        library.showError(2, "Unable to load page.");
        // After showError the list holds only the error row, so it is read from child 0.
        layout(list);
        assertEquals("Unable to load page.", text(list.getChildAt(0), R.id.errorview_title));
        list.getChildAt(0).findViewById(R.id.errorview_button).performClick();
        // The retry reaches the page listener as action 0, checked on the newest event.
        assertEquals("page 0", events.get(events.size() - 1));

        // Without a connection, the offer and the downloaded and favourite tracks are left out.
        LibraryAdapter offline = library(false);
        // The offline adapter is set straight to the content state, without the loading step
        // checked above.
        offline.setState(BaseArtistAdapter.STATE_CONTENT);
        // show() builds a new RecyclerView and replaces the activity's content view with it.
        assertEquals(Arrays.asList("Recently Played", "Playlists", "Favorite Albums", "Favorite artists",
                "Favorite mixes"), titles(show(offline)));
    }

    @Test
    public void profileListShowsProfilesAndTheAddRow() {
        // Makes profile "1" the current user's profile.
        AppConfig.getUser().id = "1";
        // The two boolean flags give Ann the "Master account" subtitle and Bob the "Kid profile"
        // subtitle, as the assertions below check.
        Profile master = new Profile("1", "Ann", "p1", true, false);
        Profile kid = new Profile("2", "Bob", "p2", false, true);
        // Starts with an empty profile list, no offers, and layout mode 0.
        ProfileListAdapter profiles = new ProfileListAdapter(new ArrayList<Profile>(), profileListener(), offerPresenter(), 0);
        profiles.setProfiles(Arrays.asList(master, kid), Collections.<AvailableOffer>emptyList());
        RecyclerView list = show(profiles);

        // The add-profile row follows the profiles as the last row.
        assertEquals(Arrays.asList("Ann", "Bob", "Add a profile"), titles(list));
        assertEquals("Master account", text(list.getChildAt(0), R.id.item_subtitle));
        assertEquals("Kid profile", text(list.getChildAt(1), R.id.item_subtitle));
        // The current profile is marked.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.profile_selected).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.profile_selected).getVisibility());
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        // In mode 0 both the profile row and the add row reach the listener.
        assertEquals("[profile Bob, add profile]", events.toString());

        // While choosing, taps are ignored and the other profiles show their lock.
        profiles.setSelectionEnabled(true);
        layout(list);
        // Bob's lock shows once selection mode is on.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.profile_locked).getVisibility());
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        // Neither tap adds an event, so the log still holds only the two earlier entries.
        assertEquals(2, events.size());

        // Without the profile offer only the current profile can be used, and the offer shows.
        profiles.setSelectionEnabled(false);
        // Layout mode 1 with one offer replaces the add row with the unsubscribed message and an
        // offer link row.
        profiles.layoutMode = 1;
        AvailableOffer family = new AvailableOffer("family", "Try Family");
        profiles.setProfiles(Arrays.asList(master, kid), Collections.singletonList(family));
        layout(list);
        // The offer row is a LinkView without an item_title view, which titles() records as an
        // empty string.
        assertEquals(Arrays.asList("Ann", "Bob", "You are no longer subscribed to your offer. To access family membership"
                + " again please resubscribe.", ""), titles(list));
        // In this mode Bob's row is disabled, so only the current profile can be opened.
        assertFalse(list.getChildAt(1).isEnabled());
        assertEquals("Try Family", ((com.deezer.android.ui.recyclerview.widget.LinkView) list.getChildAt(3)).titleLabel.text);
        list.getChildAt(3).performClick();
        // Index 2, because the log held exactly two entries before this tap; the presenter logs
        // the offer's id.
        assertEquals("offer family", events.get(2));
        // Mode 3 with no offers shows a different message as the third row.
        profiles.layoutMode = 3;
        profiles.setProfiles(Arrays.asList(master, kid), Collections.<AvailableOffer>emptyList());
        layout(list);
        assertEquals("You can no longer access your profiles, as you are no longer subscribed to your offer.", titles(list).get(2));

        // No list yet: one blank row; an empty list: the access error.
        profiles.setProfiles(null, null);
        // A null profile list yields a single filler row.
        assertEquals(Collections.singletonList(R.id.list_row_filler), viewTypes(list));
        profiles.setProfiles(new ArrayList<Profile>(), null);
        layout(list);
        // An empty, non-null list yields the empty-content row with the access error instead.
        assertEquals("An error has occurred, you are unable to access your profile list.",
                text(list.getChildAt(0), R.id.emptycontent_message));
    }

    @Test
    public void contentPageBindsCardsAndHandsOnTaps() {
        // The adapter is given a fragment that is already attached to the activity.
        Fragment fragment = attachedFragment();
        ContentAdapter content = new ContentAdapter(new ActionStore() {
            @Override
            public void record(ContentItem item) {
                events.add("seen " + item.getTitle());
            }
        }, dispatcher(), pageListener(), fragment, playing(null, -1), "Unable to load page.", StateHolder.of(0), new ImageConfig(200));
        // Album, playlist and the last card share the "hits" group; only the news card is in
        // another group.
        GroupedItem.Group hits = new GroupedItem.Group("hits");
        // card() always builds an ALBUM item with no subtitle, so a tap can only open its url.
        GroupedItem album = card(hits, 2131755019, "Discovery", "/album/302127");
        // Passing a Playlist model makes this row play and open through the dispatcher's
        // handlePlaylist.
        GroupedItem playlist = new GroupedItem(hits, 2131755188, ContentKind.PLAYLIST, "Hits", "50 tracks", null, null, new Playlist());
        GroupedItem news = card(new GroupedItem.Group("news"), 2131755154, "New releases", "/newreleases");
        // The fourth item has an empty title and no url; its row is checked below as the error
        // row, so only the first three titles are compared.
        content.setItems(Arrays.asList(album, playlist, news, card(hits, 2131755167, "", null)));
        RecyclerView list = show(content);

        assertEquals(Arrays.asList("Discovery", "Hits", "New releases"), titles(list).subList(0, 3));
        assertEquals("50 tracks", text(list.getChildAt(1), R.id.item_subtitle));
        // Neighbouring sections take different placeholder tints.
        assertEquals(0, album.groupIndex);
        assertEquals(1, news.groupIndex);
        // The cover's placeholder is a ColorDrawable, so its colour can be compared directly with
        // the drawable the adapter gives for news.
        Integer hitsTint = ((ColorDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.cover)).getDrawable()).getColor();
        assertNotEquals(hitsTint, (Integer) ((ColorDrawable) content.getPlaceholderDrawable(news, 2)).getColor());

        // A card opens its address; the play button plays its playlist; a tap on the row opens it.
        list.getChildAt(0).performClick();
        list.getChildAt(1).findViewById(R.id.item_play).performClick();
        // A tap on the playlist row also reaches handlePlaylist with play set to true; "Hits" in
        // that entry is fixed text in the stub dispatcher, not the playlist's title.
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        assertEquals("[seen Discovery, url /album/302127, seen Hits, playlist Hits true, seen Hits, playlist Hits true,"
                + " seen New releases, url /newreleases]", events.toString());

        // The error row shows the page's message and asks the page to load again.
        View error = list.getChildAt(3);
        assertEquals("Unable to load page.", text(error, R.id.errorview_title));
        error.findViewById(R.id.errorview_button).performClick();
        // As in the library test, the error row's retry reaches the page listener as action 0.
        assertEquals("page 0", events.get(events.size() - 1));
    }

    @Test
    public void settingsListOpensItsRowsAndShowsItsState() {
        // The adapter gets only a page listener; each setting carries its own action.
        ItemAdapter settings = new ItemAdapter(pageListener());
        // A type-1 row with a subtitle and an action that logs "open Account".
        SettingItem account = setting(1, "Account", "ann@example.com", true);
        // A type-9 row with no subtitle and no action, listed first.
        SettingItem header = setting(9, "Devices", null, false);
        settings.setItems(Arrays.asList(header, account));
        RecyclerView list = show(settings);

        assertEquals(Arrays.asList("Devices", "Account"), titles(list));
        // A null subtitle hides the subtitle view rather than showing empty text.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_subtitle).getVisibility());
        // Rows with an action run it (the device is online); the others do nothing.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // Only the row that has an action adds an entry; the header tap logs nothing.
        assertEquals("[open Account]", events.toString());

        // An empty list says so; a failed load offers to try again.
        settings.setItems(new ArrayList<SettingItem>());
        layout(list);
        // An empty list shows the empty-content row rather than no rows.
        assertEquals("No Items to Display", text(list.getChildAt(0), R.id.emptycontent_message));
        // The error state replaces the empty row with the error row.
        settings.setState(BaseListAdapter.STATE_ERROR);
        layout(list);
        assertEquals("Unable to load page.", text(list.getChildAt(0), R.id.errorview_title));
        list.getChildAt(0).findViewById(R.id.errorview_button).performClick();
        // Index 1, because "open Account" is the only earlier entry.
        assertEquals("page 0", events.get(1));
    }

    @Test
    public void radioPageListsItsArtistsAndTracks() {
        // The adapter gets a page listener, a track handler and a favourite switch listener, each
        // logging into events.
        HeaderItemsAdapter radioPage = new HeaderItemsAdapter(pageListener(), new TrackActionHandler() {
            @Override
            public void onTrackClick(@NonNull Track track) {
                events.add("track " + track.getTitle());
            }
        }, new SwitchRowHolder.Listener() {
            @Override
            public void onFavoriteChanged(@NonNull Radio radio, boolean favorite) {
                events.add("favorite " + radio.title + " " + favorite);
            }
        }, ValueSubject.of(0));
        Radio radio = new Radio("42", "Electro Mix", false);
        Tracks first = new Tracks(new Track("1", "One More Time", "Daft Punk", "Discovery"));
        // Five artist names are passed, enough for the artists row to be shown.
        radioPage.setData(radio, Arrays.asList("Daft Punk", "Justice", "Air", "Phoenix", "Cassius"), first);
        RecyclerView list = show(radioPage);

        // titles() skips rows without an item_title view, so five children give four titles here;
        // the tapped track is the fifth child.
        assertEquals(Arrays.asList("Electro Mix", "Artists", "Overview of Mix content", "One More Time"),
                titles(list));
        // The overview's subtitle joins the artist names with ", " in the order they were given.
        assertEquals("Daft Punk, Justice, Air, Phoenix, Cassius", text(list.getChildAt(2), R.id.item_subtitle));
        ((CompoundButton) list.getChildAt(1).findViewById(R.id.item_switch)).setChecked(true);
        list.getChildAt(4).performClick();
        assertEquals("[favorite Electro Mix true, track One More Time]", events.toString());

        // A new overview lets the old one go; fewer than five artists get no row.
        Tracks second = new Tracks(new Track("2", "Genesis", "Justice", "Cross"));
        // The second setData passes one artist and a new track list.
        radioPage.setData(radio, Arrays.asList("Justice"), second);
        layout(list);
        // Tracks records close(), so these two checks show the adapter closed the replaced list
        // and left the new one open.
        assertTrue(first.closed);
        assertFalse(second.closed);
        assertEquals(Arrays.asList("Electro Mix", "Overview of Mix content", "Genesis"), titles(list));
        // A private radio page says so.
        radioPage.setState(BaseListAdapter.STATE_EMPTY);
        layout(list);
        // The empty state on this adapter shows the private-profile message.
        assertEquals("This profile is set to private.", text(list.getChildAt(0), R.id.emptycontent_message));
    }

    @Test
    public void trackAndSuggestionRowsShowWhatPlays() {
        // This list only serves as the parent for inflating row holders; the binders are driven
        // directly, with no adapter.
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(activity);
        // The playing source reports a SEARCH_TRACK item named "flow" at index 2, so a "flow" row
        // counts as the one playing.
        SearchSuggestionBinder suggestions = new SearchSuggestionBinder(new SuggestionSource() {
            @Override
            public void play(@NonNull TrackItem mix) {
                events.add("play " + mix.type + " " + mix.id);
            }
        }, playing(new TrackItem(SocialMixType.SEARCH_TRACK, "flow"), 2), true);
        ViewHolder card = suggestions.createViewHolder(inflater, parent);
        // An empty payload list asks for a full bind.
        suggestions.bindViewHolder("flow", card, Collections.emptyList());
        View mark = card.itemView.findViewById(R.id.item_playing);
        assertEquals("flow", text(card.itemView, R.id.item_title));
        // A row bound to the playing suggestion shows its mark, visible and activated.
        assertTrue(mark.getVisibility() == View.VISIBLE && mark.isActivated());
        // The tap hands the suggestion to the source's play(), logged with its type and id.
        card.itemView.performClick();
        // Another suggestion in the same card clears the mark.
        suggestions.bindViewHolder("chill", card, Collections.emptyList());
        assertEquals(View.GONE, mark.getVisibility());

        final Track track = new Track("1", "One More Time", "Daft Punk", "Discovery");
        // A one-element array, so the anonymous PlaybackActions can read a state the test changes
        // later.
        final int[] state = {PlaybackActions.STATE_LOADED};
        PayloadItemBinder tracks = new PayloadItemBinder(new TrackActionHandler() {
            @Override
            public void onTrackClick(@NonNull Track tapped) {
                events.add("track " + tapped.getTitle());
            }
        }, new PlaybackActions() {
            @Override
            public int getTrackState(@NonNull Track shown) {
                // Only the identical Track instance gets the test's state; any other track gets
                // STATE_NONE.
                return shown == track ? state[0] : STATE_NONE;
            }
        });
        ViewHolder row = tracks.createViewHolder(inflater, parent);
        tracks.bindViewHolder(track, row, Collections.emptyList());
        View playingMark = row.itemView.findViewById(R.id.item_playing);
        assertEquals("Daft Punk", text(row.itemView, R.id.item_subtitle));
        // In the loaded state the mark is not activated.
        assertFalse(playingMark.isActivated());
        // A state update redraws the mark only.
        state[0] = PlaybackActions.STATE_PLAYING;
        // A "state" payload rebinds the row with the new state, after which the mark is activated.
        tracks.bindViewHolder(track, row, Collections.<Object>singletonList("state"));
        assertTrue(playingMark.isActivated());
        row.itemView.performClick();
        // The suggestion play and the track tap are the only two entries, in the order of the
        // taps.
        assertEquals("[play SEARCH_TRACK flow, track One More Time]", events.toString());
    }

    @Test
    public void heroPagesShowTheirListsAndOfferARetry() {
        // The library page: its list in the decorated hero Fragment, which shows the loading itself.
        LibraryPage libraryPage = new LibraryPage();
        // Host's onCreate reads this static field, so it must be set before the activity is built.
        Host.next = libraryPage;
        Robolectric.buildActivity(Host.class).setup();
        // The page created this Fragment in getInjector and configured it in setFragment.
        DecoratedListFragment hero = libraryPage.hero;
        assertTrue(hero.recyclerView.getAdapter() == libraryPage.library);
        // The adapter's enabled flag is still false right after the page is set up.
        assertFalse(libraryPage.library.enabled);
        // Before any state is set the adapter has no rows.
        assertEquals(0, hero.recyclerView.getAdapter().getItemCount());
        libraryPage.orchestrator.setState(BaseArtistAdapter.STATE_LOADING);
        // The hero shows loading through its swipe-refresh spinner, which stops once the state is
        // content.
        assertTrue(hero.swipeRefresh.isRefreshing());
        // The header's title is then shown both in the header container and as the toolbar's
        // title.
        libraryPage.orchestrator.showHeader(new HeaderBinder.Header("Ann", "12 followers", null));
        libraryPage.orchestrator.setState(BaseArtistAdapter.STATE_CONTENT);
        assertFalse(hero.swipeRefresh.isRefreshing());
        assertEquals("Ann", text(hero.getView().findViewById(R.id.container_header), R.id.item_title));
        assertEquals("Ann", ((com.deezer.android.ui.actionbar.BaseToolbar) hero.getView().findViewById(R.id.tab_layout_toolbar)).getTitle().toString());
        // With the content state the same connected library adapter reports eight items.
        assertEquals(8, hero.recyclerView.getAdapter().getItemCount());

        // The profile list page: its list, and the empty view's button that loads it again.
        ProfileListPage profilePage = new ProfileListPage();
        Host.next = profilePage;
        Robolectric.buildActivity(Host.class).setup();
        EmptyStateListFragment listFragment = profilePage.list;
        assertTrue(listFragment.getRecyclerView().getAdapter() == profilePage.adapter);
        // The empty view is made visible by hand so its retry button can be tapped.
        listFragment.emptyView.setVisibility(View.VISIBLE);
        listFragment.emptyView.findViewById(R.id.list_retry_button).performClick();
        // The retry hides the empty view and calls the page's onRetry, which logs "retry".
        assertEquals(View.GONE, listFragment.emptyView.getVisibility());
        assertEquals("retry", events.get(events.size() - 1));
    }

    // The pages that host the hero Fragments.

    public static class Host extends ScreenContext {
        /**
         * Static, because Robolectric creates the activity itself and the page cannot be passed in
         * through a constructor.
         */
        static BaseFragment2 next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            showPage(next);
        }
    }

    /**
     * A base page whose lifecycle and navigation hooks do nothing, so each hosted page only
     * supplies its Fragment and its setup.
     */
    abstract static class Page extends BaseFragment2 {
        @Override
        public void refresh() {
        }

        @Override
        public void refreshData() {
        }

        @Override
        public boolean handleBackPressed() {
            return false;
        }

        /**
         * Every hosted page reports a "Page" toolbar item and the title "/page".
         */
        @Nullable
        @Override
        public PageHeader getToolbar() {
            return new TitleSubtitleItem("Page");
        }

        @Nullable
        @Override
        public String getTitle() {
            return "/page";
        }

        @Override
        public void setActive(boolean visible) {
        }

        @Override
        public void onDestroy2() {
        }
    }

    /**
     * An inner class, so it can build its adapter with the test's library() helper and log into
     * the test's events.
     */
    final class LibraryPage extends Page {
        DecoratedListFragment hero;
        LibraryAdapter library;
        FanOrchestrator orchestrator;

        @Override
        public ComponentInjector getInjector() {
            // The hero Fragment is created here; setFragment reads this field, so it would find
            // null if called before getInjector.
            hero = new DecoratedListFragment();
            return hero;
        }

        @Override
        public Fragment getFragment() {
            return hero;
        }

        @Override
        public void setFragment(Fragment fragment) {
            // The library adapter is bound to the hero Fragment, not to a separately attached one.
            library = library(true, hero);
            FanImageAdapter pictures = new FanImageAdapter();
            // The orchestrator drives both the library list and the picture adapter; the test sets
            // states and the header through it.
            orchestrator = new FanOrchestrator(library, pictures);
            SearchController search = new SearchController() {
                @Override
                public void show() {
                }

                @Override
                public void open() {
                }
            };
            MediaListener layout = new MediaListener() {
                @Override
                public void init() {
                }
            };
            // The config hands the hero its list adapter, pictures, orchestrator, an empty
            // menu-button list, the refresh listener, the search stub and the placeholder options.
            hero.setConfig(new FanHeroConfig(library, pictures, orchestrator, layout,
                    new ButtonListAdapter(new ArrayList<MenuAction>(), search), refreshListener(), search,
                    new FanImageAdapter.OptionsSpec(true, R.drawable.artwork_placeholder)));
        }
    }

    /**
     * Also acts as the HeaderLayout given to the list's config, which is how the empty view's
     * retry reaches onRetry.
     */
    final class ProfileListPage extends Page implements HeaderLayout {
        EmptyStateListFragment list;
        ProfileListAdapter adapter;

        @Override
        public ComponentInjector getInjector() {
            list = new EmptyStateListFragment();
            return list;
        }

        @Override
        public Fragment getFragment() {
            return list;
        }

        @Override
        public void setFragment(Fragment fragment) {
            adapter = new ProfileListAdapter(new ArrayList<Profile>(), profileListener(), offerPresenter(), 0);
            // Passes itself as the header layout together with the adapter and the refresh
            // listener.
            list.setConfig(new PlaylistHeroConfig(adapter, this, refreshListener()));
        }

        @Override
        public void onRetry() {
            events.add("retry");
        }
    }

    // Models and listeners.

    private LibraryAdapter library(boolean connected) {
        // Each call attaches a new Fragment to the test activity for the adapter to use.
        return library(connected, attachedFragment());
    }

    private LibraryAdapter library(boolean connected, Fragment fragment) {
        // The session's user, the tracker's "/profile/7" page and the user id set in the library
        // test all use "7".
        User user = User.fromId("7");
        // The section listener logs the id it receives as "section N"; the view tracker and
        // suggestion source are stubs that record nothing.
        return new LibraryAdapter(connected, new BaseViewHolder.Listener() {
            @Override
            public void onItemClick(int position) {
                events.add("section " + position);
            }
        }, pageListener(), dispatcher(), new ViewTracker() {
            @Override
            public void onItemShown(@NonNull Object item) {
            }

            @Override
            public TrackItem getTrack() {
                return null;
            }

            @Override
            public int getIndex() {
                return -1;
            }
        }, fragment, ValueSubject.of(0), false, new Session(user), new EventBuilder("/profile/7"),
                new Accounts.UserProvider(AppConfig.getUser()), new SuggestionSource() {
            @Override
            public void play(@NonNull TrackItem mix) {
            }
        }, "My music", new ItemViewTracker());
    }

    private Fragment attachedFragment() {
        Fragment fragment = new Fragment();
        // commitNow attaches the Fragment synchronously, so it is added to the activity before it
        // is handed to an adapter.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        return fragment;
    }

    /**
     * Logs each page action as "page N"; every retry checked in these tests arrives as action 0.
     */
    private PageListener pageListener() {
        return new PageListener() {
            @Override
            public void perform(int action) {
                events.add("page " + action);
            }
        };
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }
        };
    }

    private ProfileClickListener profileListener() {
        return new ProfileClickListener() {
            @Override
            public void onClick(@NonNull Profile profile) {
                events.add("profile " + profile.name);
            }

            @Override
            public void onAddProfile() {
                events.add("add profile");
            }
        };
    }

    private OfferPresenter offerPresenter() {
        return new OfferPresenter() {
            @Override
            public void showOffer(@NonNull AvailableOffer offer) {
                events.add("offer " + offer.getId());
            }
        };
    }

    /**
     * Reports a fixed current track and index, which the binders compare against the rows they
     * bind.
     */
    private static IndexedTrackSource playing(final TrackItem current, final int state) {
        return new IndexedTrackSource() {
            @Override
            public TrackItem getTrack() {
                return current;
            }

            @Override
            public int getIndex() {
                return state;
            }
        };
    }

    /**
     * Only handleUrl and handlePlaylist log; the other content kinds are ignored, and the
     * ActionStore given here logs "seen" with the item's title.
     */
    private ContentActionDispatcher dispatcher() {
        return new ContentActionDispatcher(new ActionStore() {
            @Override
            public void record(ContentItem item) {
                events.add("seen " + item.getTitle());
            }
        }) {
            @Override
            public void handleAction(android.content.Context context, String str, String str2, boolean z) {
            }

            @Override
            public void handleUrl(@NonNull String url) {
                events.add("url " + url);
            }

            @Override
            public void handleGenre(@NonNull Genre genre) {
            }

            @Override
            public void handleAlbum(@NonNull ArtistModel album, boolean play) {
            }

            @Override
            public void handleTrack(@NonNull Track track) {
            }

            @Override
            public void handleProfile(@NonNull Artwork channel, boolean play) {
            }

            @Override
            public void handleEpisode(@NonNull Episode episode, boolean play) {
            }

            @Override
            public void handleRadio(@NonNull AlbumModel channel, boolean play) {
            }

            @Override
            public void handlePlaylist(@NonNull Playlist playlist, boolean play) {
                // The logged name is fixed text, so any playlist logs as "playlist Hits" followed
                // by the play flag.
                events.add("playlist Hits " + play);
            }

            @Override
            public void handleUser(@NonNull Label user, boolean play) {
            }
        };
    }

    private static GroupedItem card(GroupedItem.Group group, int layoutId, String title, String url) {
        return new GroupedItem(group, layoutId, ContentKind.ALBUM, title, null, null, url, null);
    }

    /**
     * Builds a setting whose getType is the given type and whose action, when present, logs "open"
     * with the setting's title.
     */
    private SettingItem setting(final int type, String title, String subtitle, boolean withAction) {
        // Copied into a final local so the anonymous action can read the title.
        final String name = title;
        return new SettingItem(title, subtitle, withAction ? new SettingAction(false) {
            @Override
            public void execute(android.content.Context context) {
                events.add("open " + name);
            }
        } : null) {
            @Override
            public int getType() {
                return type;
            }
        };
    }

    /** A track list of one track that knows whether it was let go. */
    static final class Tracks implements Tracklist, Closeable {
        private final Track track;
        boolean closed;

        Tracks(Track track) {
            this.track = track;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public void setCurrentIndex(int index) {
        }

        @NonNull
        @Override
        public Track current() {
            return track;
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    // Lists on screen.

    private RecyclerView show(RecyclerView.Adapter adapter) {
        // Setting the list as the activity's content view attaches it to a window before it is
        // laid out.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        return list;
    }

    /**
     * An exact 480 by 6000 pixel size, tall enough that every row of these short lists becomes a
     * laid-out child.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
    }

    /**
     * Lays the list out, then collects each child's view type; the tests compare these with
     * resource ids such as the loading and filler rows.
     */
    private static List<Integer> viewTypes(RecyclerView list) {
        layout(list);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            types.add(list.getChildViewHolder(list.getChildAt(i)).getItemViewType());
        }
        return types;
    }

    /**
     * Lays the list out and reads each child's item_title text; a child without a TextView title
     * is skipped unless it is a LinkView, which counts as "".
     */
    private static List<String> titles(RecyclerView list) {
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.item_title);
            if (title instanceof TextView) {
                titles.add(((TextView) title).getText().toString());
            } else if (list.getChildAt(i) instanceof com.deezer.android.ui.recyclerview.widget.LinkView) {
                titles.add("");
            }
        }
        return titles;
    }

    /**
     * Returns the first child whose item_title text equals the title, and fails the test if none
     * does; it does not lay the list out first.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.item_title) != null && title.equals(text(row, R.id.item_title))) {
                return row;
            }
        }
        throw new AssertionError("No row " + title);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
