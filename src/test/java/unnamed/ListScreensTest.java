/*
 * Robolectric tests that show three kinds of list screen inside a small host activity and check
 * what the user sees. Each test puts a page factory in Host's static field and builds the
 * activity. It then idles the main looper and reads rows by measuring and laying out the page's
 * RecyclerView by hand. The app list test runs against a server fixture started for a user id. The
 * paged songs test takes its filters from that server and its pages from a local array posted to
 * the main looper. The names test filters an in-memory list through its search box. The @After
 * method stops whatever server the test left running and puts back the signed-in user id.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.deezer.android.ui.widget.LoquaciousEditText;
import com.deezer.android.ui.widget.imageview.SearchRightIconImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * List screens shown by a host screen as a page: the page's list (a SearchFragment) shows what the
 * screen loads from the server, refreshes, pages, and filters with its search box.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Set only by tests that talk to the server; the search box test leaves it null, hence the
     * null check in stopServer.
     */
    private CatalogServer server;

    /** A screen that shows the page its factory makes. */
    public static class Host extends ScreenContext {
        /**
         * Lets each test choose the page before the activity exists; onCreate calls it with the
         * host that is being created.
         */
        interface PageFactory {
            BaseFragment2 create(Host host);
        }

        /**
         * Static because Robolectric constructs Host itself, so the factory cannot be passed in.
         * It must be set before the activity is built or onCreate fails on null, and it keeps its
         * value from one test to the next.
         */
        static PageFactory pages;
        /**
         * The page made in onCreate; list() reaches the page's SearchFragment through it.
         */
        BaseFragment2 page;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The base class sets the activity up first, so the page is created and shown on a
            // ready activity.
            super.onCreate(savedInstanceState);
            page = pages.create(this);
            showPage(page);
        }
    }

    /** The signed-in user before the test, whom the server fixture replaces. */
    private final String userId = AppConfig.getUser().id;

    /**
     * Runs after each test even when it fails. A test that restarted the server has already
     * replaced the field, so only the latest server is stopped here.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        AppConfig.getUser().id = userId;
    }

    /**
     * Wraps a screen in a PageFragment whose controller ignores pause and resume and whose header
     * is a title item. The same title is passed as the page's title, which the first test reads
     * back from the action bar.
     */
    private static PageFragment page(final Host host, BaseRefreshScreen screen, final String title) {
        return new PageFragment(screen, new ScreenController(host) {
            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public PageHeader createFragment() {
                return new TitleSubtitleItem(title);
            }
        }, title);
    }

    /**
     * Builds and sets up the activity with no intent, then idles the main looper so work posted
     * during setup has run before the test looks at the views.
     */
    private static Host show(Host.PageFactory pages) {
        Host.pages = pages;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShadowLooper.idleMainLooper();
        return host;
    }

    /**
     * Assumes the page's fragment is a SearchFragment; any other fragment makes the cast throw.
     */
    private static RecyclerView list(Host host) {
        return ((SearchFragment) host.page.getFragment()).getRecyclerView();
    }

    /**
     * A RecyclerView creates its children only during layout, so the list is measured and laid out
     * at 480 by 2000 pixels before it is read. Only the rows that fit in that height are returned.
     * Laying out also binds rows, which is how the paged test triggers requests for the next page.
     * A child without an item_title view, such as an error row, is reported as "-".
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.item_title);
            rows.add(title != null ? title.getText().toString() : "-");
        }
        return rows;
    }

    /**
     * Uses the server's library for user 1001, then covers tapping, removing through the row menu,
     * a failed refresh and a retry.
     */
    @Test
    public void appListShowsTheLibraryRemovesAndRecoversFromErrors() throws Exception {
        server = ServerFixture.start("1001");
        // A one-element array lets the anonymous factory hand back the screen it made, since the
        // test's locals it captures must be effectively final.
        final AppListScreen[] screen = new AppListScreen[1];
        final Host host = show(new Host.PageFactory() {
            @Override
            public BaseFragment2 create(Host host) {
                screen[0] = new AppListScreen(host, "1001");
                return page(host, screen[0], "Apps");
            }
        });
        final RecyclerView list = list(host);
        final EntryAdapter adapter = (EntryAdapter) list.getAdapter();
        // Loading is asynchronous, so the test waits for the adapter to reach the content state
        // before reading rows.
        ServerFixture.await(() -> adapter.getState() == ListStateAdapter.STATE_CONTENT);
        assertEquals(Arrays.asList("Gig Finder", "Vinyl Club", "Karaoke Night"), rows(list));
        assertEquals("Apps", host.getSupportActionBar().getTitle().toString());
        assertFalse(((SwipeRefreshLayout) host.findViewById(R.id.swipe_layout)).isRefreshing());

        // The rows shown count as seen once the user drags the list.
        ((SearchFragment) host.page.getFragment()).onBecomeVisible();
        assertTrue(ShadowLog.getLogsForTag("Tracker").toString().contains("impression 901"));

        // A tap opens the app's page.
        list.getChildAt(1).performClick();
        // The click started an activity; its intent carries the id of the tapped second row's app.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("901", opened.getStringExtra("appId"));

        // Its menu removes it from the library on the server, then from the list.
        list.getChildAt(0).findViewById(R.id.item_menu).performClick();
        // Only one popup item is expected, the remove action. Its listener is called directly
        // instead of through the popup's own views.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(1, menu.getMenu().size());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // Removal goes to the server first and then updates the list, so the test waits until the
        // count drops from 3 to 2, with the first row gone.
        ServerFixture.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Vinyl Club", "Karaoke Night"), rows(list));

        // The server goes away: a pull to refresh ends on an error row whose button retries.
        server.stop();
        ((SwipeRefreshLayout) host.findViewById(R.id.swipe_layout)).setRefreshing(true);
        screen[0].onRefresh();
        // The loading state is set at once, before the failed request comes back.
        assertEquals(ListStateAdapter.STATE_LOADING, adapter.getState());
        ServerFixture.await(() -> adapter.getState() == ListStateAdapter.STATE_ERROR);
        // The error outcome must also switch off the refresh indicator, or the spinner would stay
        // on screen.
        assertFalse(((SwipeRefreshLayout) host.findViewById(R.id.swipe_layout)).isRefreshing());
        // Rows are laid out only so that the error row's views exist and can be found.
        rows(list);
        Button retry = (Button) list.getChildAt(0).findViewById(R.id.errorview_button);
        assertEquals(Strings.get("message.notconnectedtotheinternet"),
                ((TextView) list.getChildAt(0).findViewById(R.id.errorview_subtitle)).getText().toString());

        // A server is back (a new one, with the whole catalog): retry shows the library again.
        server = ServerFixture.start("1001");
        // The retry goes through the same adapter, which moves from error back to content.
        retry.performClick();
        ServerFixture.await(() -> adapter.getState() == ListStateAdapter.STATE_CONTENT);
        assertEquals(Arrays.asList("Gig Finder", "Vinyl Club", "Karaoke Night"), rows(list));
    }

    /** A paged list of an artist's songs; pages come from a local table, a moment later. */
    static final class SongsScreen extends BaseListScreen<String, TextBinder> {
        /**
         * Five songs in pages of two means page starts of 0, 2 and 4, with the last page holding
         * only "five".
         */
        static final String[] SONGS = {"one", "two", "three", "four", "five"};
        /**
         * One "artistId@start" entry per loadPage call, so the tests can count requests.
         */
        final List<String> pageCalls = new ArrayList<>();
        /**
         * Posting to the main looper means a requested page arrives only when the test idles the
         * looper.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * defaultFilter is an artist id that wins over the saved choice; null lets the saved
         * choice, or else the first filter, be selected.
         */
        SongsScreen(ToolbarHost host, String defaultFilter) {
            super(host, defaultFilter);
        }

        @Override
        protected PagedAdapter<String, TextBinder> createBinder() {
            return new PagedAdapter<>(new TextBinder(), this, this);
        }

        @Override
        protected void fetchData() {
            // Attaches the subscription that loads the filters. In these tests it ends either with
            // the followed artists as filters or, for an unknown user, with an error.
            bus.attach(createSubscription());
        }

        @Override
        protected String getFilterKey() {
            // The preference key under which the chosen filter id is saved; the first paged test
            // removes it so the first filter is chosen.
            return "songs.filter";
        }

        /**
         * The call is recorded at once, but the page is built later on the main looper. The loop
         * stops at the end of the array: start 4 gives i = 4 only, so the page is "1:five", and
         * start 5 gives an empty page. The total of 5 passed to onPage lets the adapter tell
         * whether more pages follow.
         */
        @Override
        protected void loadPage(final String artistId, final int start) {
            pageCalls.add(artistId + "@" + start);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<String> page = new ArrayList<>();
                    for (int i = start; i < Math.min(start + 2, SONGS.length); i++) {
                        page.add(artistId + ":" + SONGS[i]);
                    }
                    onPage(FeedPage.of(page, start, SONGS.length));
                }
            });
        }
    }

    /**
     * Inflates item_row_content and writes the item into item_title, the view that rows() reads.
     */
    static final class TextBinder implements ItemBinder<String> {
        @Override
        public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new ViewHolder(inflater.inflate(R.layout.item_row_content, parent, false));
        }

        @Override
        public void bindViewHolder(String item, ViewHolder holder, List<Object> payloads) {
            ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(item);
        }
    }

    @Test
    public void pagedListTakesItsFiltersFromTheServerAndLoadsPageAfterPage() throws Exception {
        server = ServerFixture.start("1001");
        // With no saved filter and no default, the first artist is selected.
        PreferenceStore2.getInstance().remove("songs.filter");
        final SongsScreen[] screen = new SongsScreen[1];
        Host host = show(new Host.PageFactory() {
            @Override
            public BaseFragment2 create(Host host) {
                screen[0] = new SongsScreen(host, null);
                return page(host, screen[0], "Songs");
            }
        });
        final SongsScreen songs = screen[0];
        // The first page is requested only after the filters have loaded, so a recorded call means
        // both steps are done.
        ServerFixture.await(() -> !songs.pageCalls.isEmpty());
        // The followed artists are the filters; the first is chosen.
        assertEquals(3, songs.getAdapter().getCount());
        assertEquals("Mira Okafor", songs.getAdapter().getItem(1).toString());
        assertEquals(0, songs.getSelectedIndex());

        // Each page shows a last row while more follow; showing it asks for the next page.
        RecyclerView list = list(host);
        // Each pass delivers the posted page and then lays the list out, which binds the trailing
        // row and asks for the next page. Three requests (starts 0, 2 and 4) are needed, and the
        // extra passes show no more are made once all 5 songs are in.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            rows(list);
        }
        assertEquals(Arrays.asList("1@0", "1@2", "1@4"), songs.pageCalls);
        assertEquals(Arrays.asList("1:one", "1:two", "1:three", "1:four", "1:five"), rows(list));

        // Only one request for the next page at a time.
        songs.pageCalls.clear();
        // Two calls while the first request is still pending, its page only posted, lead to a
        // single loadPage call; idling afterwards delivers the empty page for start 5.
        songs.onPause();
        songs.onPause();
        assertEquals(Arrays.asList("1@5"), songs.pageCalls);
        ShadowLooper.idleMainLooper();

        // Another tab: its first page replaces the list, and the choice is kept for next time.
        songs.pageCalls.clear();
        // Selecting the second tab saves that artist's id "2" under songs.filter and asks for that
        // artist's first page, which idling delivers.
        songs.setSelectedIndex(1);
        assertEquals("2", PreferenceStore2.getInstance().getString("songs.filter", null));
        ShadowLooper.idleMainLooper();
        assertEquals("2@0", songs.pageCalls.get(0));
        assertEquals("2:one", rows(list).get(0));

        // A fresh screen with no default reads the saved "2" and, once the artists load, selects
        // index 1. Its onCreate is called by hand because it is not shown on a page.
        SongsScreen again = new SongsScreen(host, null);
        again.onCreate();
        again.onItemsLoaded(Arrays.asList(new Artist("1", "a"), new Artist("2", "b")));
        assertEquals(1, again.getSelectedIndex());
        // A filter the screen was made with wins over the saved one.
        SongsScreen withDefault = new SongsScreen(host, "1");
        withDefault.onCreate();
        withDefault.onItemsLoaded(Arrays.asList(new Artist("1", "a"), new Artist("2", "b")));
        assertEquals(0, withDefault.getSelectedIndex());
    }

    @Test
    public void pagedListShowsWhyTheServerRefusedItsFilters() throws Exception {
        // User 9999 is unknown to this server fixture, so loading the filters fails.
        server = ServerFixture.start("9999");
        final SongsScreen[] screen = new SongsScreen[1];
        Host host = show(new Host.PageFactory() {
            @Override
            public BaseFragment2 create(Host host) {
                screen[0] = new SongsScreen(host, null);
                return page(host, screen[0], "Songs");
            }
        });
        final PagedAdapter adapter = (PagedAdapter) list(host).getAdapter();
        ServerFixture.await(() -> adapter.getState() == ListStateAdapter.STATE_ERROR);
        // The user is not known: a sign-in failure, which offers no button.
        rows(list(host));
        View error = list(host).getChildAt(0);
        assertEquals(View.GONE, error.findViewById(R.id.errorview_button).getVisibility());
        // With no filters loaded, no page is ever requested.
        assertTrue(screen[0].pageCalls.isEmpty());
    }

    /** A list of names that its search box filters. */
    static final class NamesScreen extends BaseRefreshScreen implements SearchListener {
        /**
         * The screen is the box's listener, so typing, clearing and back arrive in the methods
         * below.
         */
        final SearchBoxController searchBox = new SearchBoxController();
        /**
         * The full set of names, which every query filters afresh.
         */
        final List<String> shown = new ArrayList<>(Arrays.asList("Harbour Lights", "Night Market", "First Snow"));
        /**
         * Records back, clear and query calls in order, for the test to inspect.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Handed to restoreFilterInput; the test sees it marked active once the saved text has
         * been put back.
         */
        final FilterState filterState = new FilterState();
        /**
         * Null until createAdapter runs; onQueryChanged and setLoading rely on it.
         */
        PagedAdapter<String, TextBinder> adapter;

        NamesScreen(ToolbarHost host) {
            super(host);
            searchBox.listener = this;
        }

        @Override
        public void createAdapter() {
            // The Resumable's onPause does nothing, and each page's total equals its size, so the
            // adapter has no further page to request.
            adapter = new PagedAdapter<>(new TextBinder(), new Resumable() {
                @Override
                public void onPause() {
                }
            }, this);
        }

        @Override
        public void attachTo(SearchFragment searchFragment) {
            // Connects the adapter, this screen and the search box to the fragment in one config.
            searchFragment.bindState(new ListenerOnlyConfig(adapter, this, searchBox));
        }

        @Override
        protected void setLoading(boolean refresh) {
            // Instead of showing a loading state, the full list is shown: an empty query matches
            // every name, since every string contains "".
            onQueryChanged("");
        }

        @Override
        public void onStart() {
            // Loads first, then restores the text typed before the last stop, which the test
            // supplies as an intent extra.
            loadData(false);
            restoreFilterInput(searchBox, filterState);
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onBack() {
            calls.add("back");
            searchBox.hide();
        }

        @Override
        public void onClear() {
            calls.add("clear");
        }

        @Override
        public void onQueryChanged(String query) {
            calls.add("query " + query);
            List<String> names = new ArrayList<>();
            for (String name : shown) {
                // Case-insensitive substring match. "s" keeps "Harbour Lights" and "First Snow",
                // and "night" keeps only "Night Market".
                if (name.toLowerCase().contains(query.toLowerCase())) {
                    names.add(name);
                }
            }
            // The whole result goes in as one page whose total is its size, so no next page is
            // asked for.
            adapter.setPage(FeedPage.of(names, 0, names.size()));
        }
    }

    @Test
    public void searchBoxFiltersTheListAndComesBackWithItsText() {
        final NamesScreen[] screen = new NamesScreen[1];
        // The factory is set directly, without show(), because this activity has to be built with
        // an intent.
        Host.pages = new Host.PageFactory() {
            @Override
            public BaseFragment2 create(Host host) {
                screen[0] = new NamesScreen(host);
                return page(host, screen[0], "Names");
            }
        };
        Intent intent = new Intent();
        // The text typed before the screen last stopped.
        intent.putExtra("bundle_filter_input", "night");
        Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        NamesScreen names = screen[0];
        SearchBoxController box = names.searchBox;

        // The text comes back once, and the box shows with it.
        assertEquals("night", box.searchInput.getText().toString());
        // The extra is removed from the intent once it has been used, so the text is not restored
        // a second time.
        assertNull(host.getIntent().getStringExtra("bundle_filter_input"));
        assertTrue(names.filterState.active);
        // The box becomes visible only after a delay, so the looper is advanced by a second first.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, box.container.getVisibility());
        assertEquals(Arrays.asList("Night Market"), rows(list(host)));

        // Typing filters; the end icon clears the text, which shows every row again.
        LoquaciousEditText input = (LoquaciousEditText) host.findViewById(R.id.search_box_input);
        input.setText("s");
        assertEquals(Arrays.asList("Harbour Lights", "First Snow"), rows(list(host)));
        SearchRightIconImageView end = (SearchRightIconImageView) host.findViewById(R.id.clear_button);
        // With text in the box, the end icon is in its clear state and visible.
        assertFalse(end.inEmptyState);
        assertEquals(View.VISIBLE, end.getVisibility());
        end.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(3, rows(list(host)).size());
        // Without voice search on the device, the end icon hides while the box is empty.
        assertTrue(end.inEmptyState);
        assertEquals(View.INVISIBLE, end.getVisibility());

        // The search and done keys end the typing; other keys go on to the keyboard.
        assertTrue(box.onEditorAction(input, EditorInfo.IME_ACTION_SEARCH, null));
        assertTrue(box.onEditorAction(input, EditorInfo.IME_ACTION_DONE, null));
        assertFalse(box.onEditorAction(input, EditorInfo.IME_ACTION_NEXT, null));

        // The start icon leaves the search.
        host.findViewById(R.id.search_box_icon).performClick();
        assertTrue(names.calls.contains("back"));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, box.container.getVisibility());
    }
}
