/*
 * Tests the single-choice dialog fragment with two kinds of providers. Two tests start a local
 * catalog server for user 1001 and drive a playlist loader: the first through a shown dialog, the
 * second directly with search terms and then with an unknown user whose load fails. The third test
 * uses an in-memory list of city names with a filter box and OK and Cancel buttons. Loads finish
 * asynchronously, so the tests poll through ServerFixture.await until the list reaches the
 * expected row count before asserting.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The single-choice dialog: the playlist chooser lists the playlists that the search and the
 * user's own lists bring (merged, filtered by the search terms) and hands the tapped one on; a
 * filterable dialog narrows its list as the user types and keeps the pick across filtering.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogTest {
    /**
     * Stays null in the filter test, which needs no server; hence the null check in the teardown.
     */
    private CatalogServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void playlistChooserListsMergedPlaylistsAndHandsOnThePick() throws Exception {
        server = ServerFixture.start("1001");
        // Without this translation the row's count text would not read "3 tracks".
        Translations.putTranslation("tracks.count.plural", "{0} tracks");
        FragmentActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        final SearchListLoader loader = new SearchListLoader(user("1001"), new ApiService());
        final List<Integer> picked = new ArrayList<>();
        SingleChoiceAlertDialogFragment dialog = SingleChoiceAlertDialogFragment.newInstance("Choose", null,
                true, false, null, null, "New playlist", loader, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        picked.add(which);
                    }
                });
        dialog.show(activity.getSupportFragmentManager(), "choose");
        ShadowLooper.idleMainLooper();
        final ListView list = (ListView) dialog.getDialog().findViewById(android.R.id.list);
        // The playlists arrive asynchronously; waiting for exactly three rows makes the title
        // check below deterministic.
        awaitRows(list, 3);

        // the search's playlists (own private one, public ones of anyone), then the user's own
        // lists that were not found already
        assertEquals(Arrays.asList("Loved Tracks", "Morning Run", "Road Trip"), titles(loader));
        // The row puts the playlist title in item_subtitle and the track count in item_title, as
        // the two assertions show.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Morning Run", ((TextView) row.findViewById(R.id.item_subtitle)).getText().toString());
        assertEquals("3 tracks", ((TextView) row.findViewById(R.id.item_title)).getText().toString());

        // Tapping the third row passes its position 2 to the listener; the item there is playlist
        // 5005, "Road Trip". The dialog is no longer added afterwards.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(2), picked);
        assertEquals("5005", ((Playlist) loader.adapter.getItem(2)).getId());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void searchTermsNarrowThePlaylistsAndAFailedLoadShowsNone() throws Exception {
        server = ServerFixture.start("1001");
        FragmentActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // a term matches part of a title, ignoring case, or a whole id
        for (String[] terms : new String[][]{{"RUN"}, {"5005"}, {"road", "trip"}}) {
            SearchListLoader loader = new SearchListLoader(user("1001"), new ApiService());
            loader.searchTerms = terms;
            // The loader gets the activity before refresh starts its load; each pass uses a fresh
            // loader so no earlier results remain.
            loader.init(activity);
            loader.refresh();
            awaitCount(loader, 1);
            assertEquals(terms[0].equals("RUN") ? "Morning Run" : "Road Trip", titles(loader).get(0));
        }

        // when a load fails (the server knows no user 9999) the loader adds nothing, and the
        // dialog shows its empty text
        SearchListLoader failing = new SearchListLoader(user("9999"), new ApiService());
        SingleChoiceAlertDialogFragment dialog = SingleChoiceAlertDialogFragment.newInstance("Choose", null,
                true, false, null, null, null, failing, null);
        dialog.show(activity.getSupportFragmentManager(), "choose");
        // With no row count to wait for, the loop gives the failed load about a second of looper
        // turns before checking that it added nothing.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(0, failing.adapter.getCount());
        TextView empty = (TextView) dialog.getDialog().findViewById(R.id.empty_text);
        // The empty text comes from the "nodata.items" string, not from the provider.
        assertEquals(Strings.get("nodata.items"), empty.getText().toString());
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void filterNarrowsTheListAndThePositiveButtonSendsThePick() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Only "Berlin" and "Bern" start with "ber"; "Brussels" does not, so the filter leaves two
        // rows.
        final Names names = new Names(Arrays.asList("Berlin", "Lisbon", "Bern", "Paris", "Brussels"));
        final List<Integer> picked = new ArrayList<>();
        SingleChoiceAlertDialogFragment dialog = SingleChoiceAlertDialogFragment.newInstance("City", null,
                true, true, "OK", "Cancel", null, names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        picked.add(which);
                    }
                });
        dialog.show(activity.getSupportFragmentManager(), "city");
        ShadowLooper.idleMainLooper();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        ListView list = (ListView) shown.findViewById(android.R.id.list);
        assertEquals(5, list.getAdapter().getCount());
        // nothing picked yet: OK can't be pressed
        assertFalse(shown.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        TextView filter = (TextView) shown.findViewById(R.id.filterText);
        View clear = shown.findViewById(R.id.filterClear);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.filterLayout).getVisibility());
        filter.setText("ber");
        awaitRows(list, 2);
        assertEquals(Arrays.asList("Berlin", "Bern"), shownItems(list));
        assertEquals(View.VISIBLE, clear.getVisibility());

        // tapping a row only records it while there is an OK button
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(picked.isEmpty());
        assertTrue(shown.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        // the pick survives a new filter, and OK sends its place in the whole list
        clear.performClick();
        // Clearing the filter brings back all five rows and hides the clear button.
        awaitRows(list, 5);
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals("Bern", names.getSelectedItem());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // OK sends "Bern"'s place in the whole list (2), not its place in the filtered list (1),
        // and then closes the dialog.
        assertEquals(Arrays.asList(2), picked);
        assertNull(dialog.getDialog());
    }

    /** Names to choose from; a query matches the start of a name, ignoring case. */
    private static final class Names extends FilterableChoicesProvider<String> {
        /**
         * The full list; refresh always restarts from it, whatever the current filter.
         */
        private final List<String> all;

        Names(List<String> all) {
            super(String.class);
            this.all = all;
        }

        @Override
        public boolean matches(@NonNull String name, @NonNull String query) {
            return name.toLowerCase().startsWith(query.toLowerCase());
        }

        @Override
        public void refresh() {
            // Replaces the items with the full list, clears the shown rows and repopulates with
            // the current selectedIndex, so a pick made before a refresh is reapplied.
            items = all;
            clear();
            populate(all, selectedIndex);
        }

        @Override
        public CharSequence getEmptyText() {
            return "No city";
        }

        @Override
        protected View bindView(LayoutInflater inflater, String name, View convertView, ViewGroup parent) {
            // Reuses the recycled row when given one; otherwise it creates a plain TextView.
            TextView view = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            view.setText(name);
            return view;
        }
    }

    /**
     * A provider whose user id is fixed, so the server sees 1001 or the unknown 9999.
     */
    private static UserProvider user(final String id) {
        return new UserProvider() {
            @Override
            public String getUserId() {
                return id;
            }
        };
    }

    private static List<String> titles(SearchListLoader loader) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < loader.adapter.getCount(); i++) {
            titles.add(((Playlist) loader.adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    /**
     * Reads the list's adapter, so it returns only the rows the current filter shows.
     */
    private static List<String> shownItems(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((String) list.getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * Polls until the row count is exactly the expected number; a larger count keeps waiting.
     */
    private static void awaitRows(final ListView list, final int rows) throws Exception {
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == rows;
            }
        });
    }

    private static void awaitCount(final SearchListLoader loader, final int rows) throws Exception {
        ServerFixture.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loader.adapter.getCount() == rows;
            }
        });
    }
}
