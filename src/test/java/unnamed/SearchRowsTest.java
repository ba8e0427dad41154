/*
 * Binds the two kinds of search row under Robolectric, then reads back which views are visible,
 * what text they show and what their clicks ask for. Both binders inflate their rows into one
 * parent. Their callbacks log into the shared actions list: the state binder's clicks as action
 * codes, the header's links as query strings. The offline preference lives on a global instance,
 * so it is reset after each test.
 */
package unnamed;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import deezer.android.app.DZMidlet;

import static org.junit.Assert.assertEquals;

/**
 * The rows of search results that stand for no results: the state row (loading, no results,
 * offline, failure) and the head that offers the text as typed or as corrected.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRowsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);
    private final FrameLayout parent = new FrameLayout(activity);
    /**
     * Holds integers from ImageAction and strings from SearchResultFactory; each test checks its
     * own entries through toString.
     */
    private final List<Object> actions = new ArrayList<>();

    @After
    public void online() {
        // Restored so that a test which forces offline mode does not carry it into later tests.
        DZMidlet.instance.preferences.setOffline(false);
    }

    @Test
    public void stateRowShowsProgressNoResultsOfflineOrTheFailure() {
        SearchStateBinder binder = new SearchStateBinder(new ImageAction() {
            @Override
            public void perform(int action) {
                actions.add(action);
            }
        });
        SearchStateViewHolder row = (SearchStateViewHolder) binder.createViewHolder(inflater, parent);

        ConnectionState online = new ConnectionState();
        online.setValue(true);
        // While loading, the spinner shows on its own, whatever failure is passed.
        bind(binder, row, new SearchStateViewHolder.SearchState(true, failure(2), online));
        assertEquals("progress", shown(row));

        // Online with failure code 2: the no-data message shows, with no button.
        bind(binder, row, new SearchStateViewHolder.SearchState(false, failure(2), online));
        assertEquals("message " + Strings.get("nodata.search"), shown(row));

        // A ConnectionState whose value was never set counts as offline, giving the back-online
        // message and a show-results button.
        bind(binder, row, new SearchStateViewHolder.SearchState(false, null, new ConnectionState()));
        assertEquals("message " + Strings.get("message.search.offline.backonline") + " button " + Strings.get("action.showresults.uppercase"), shown(row));
        // Logs action 2, the first entry of the final list.
        row.button.performClick();

        // a connection failure while the user keeps the app offline offers to go online
        DZMidlet.instance.preferences.setOffline(true);
        bind(binder, row, new SearchStateViewHolder.SearchState(false, failure(0), null));
        assertEquals("message " + Strings.get("message.search.offlineforced") + " button " + Strings.get("action.return.online.uppercase"), shown(row));
        // The return-online button logs action 1.
        row.button.performClick();
        DZMidlet.instance.preferences.setOffline(false);
        bind(binder, row, new SearchStateViewHolder.SearchState(false, failure(0), null));
        // The same failure code 0 with offline mode switched off offers a retry instead.
        assertEquals("message " + Strings.get("message.search.offline.noresult") + " button " + Strings.get("action.retry.uppercase"), shown(row));
        bind(binder, row, new SearchStateViewHolder.SearchState(false, failure(3), null));
        assertEquals("message " + Strings.get("message.error.server.v2") + " button " + Strings.get("action.retry.uppercase"), shown(row));
        // The retry button logs action 0, the last entry of the final list.
        row.button.performClick();
        // a failure with no message of its own leaves the last one
        bind(binder, row, new SearchStateViewHolder.SearchState(false, failure(4), null));
        assertEquals("message " + Strings.get("message.error.server.v2") + " button " + Strings.get("action.retry.uppercase"), shown(row));

        // With no failure and no connection state, the row falls back to showing progress.
        bind(binder, row, new SearchStateViewHolder.SearchState(false, null, null));
        assertEquals("progress", shown(row));
        assertEquals("[2, 1, 0]", actions.toString());
    }

    @Test
    public void headLinksToTheTextAsTypedOrAsCorrected() {
        SearchResultHeaderBinder binder = new SearchResultHeaderBinder(new SearchResultFactory() {
            @Override
            public void search(String query) {
                actions.add(query);
            }
        });
        SearchResultHeaderViewHolder row = (SearchResultHeaderViewHolder) binder.createViewHolder(inflater, parent);

        // With a null third argument, the first line holds the trimmed correction and the second
        // holds the typed text as a link; clicking the link searches the typed text.
        binder.bindViewHolder(new SearchResult("beyonse", " beyonce ", null), row, Collections.emptyList());
        assertEquals(Strings.get("search.adjusted.results", "beyonce") + "\n" + Strings.get("search.original.try", "beyonse"), row.textView.getText().toString());
        assertEquals("beyonse", linked(row));
        link(row).onClick(row.textView);

        // With false, the row reads the see-results text followed by the correction, and the link
        // also covers the leading space; clicking it searches the correction without that space.
        binder.bindViewHolder(new SearchResult("beyonse", "beyonce", false), row, Collections.emptyList());
        assertEquals(Strings.get("search.text.seeresults") + " beyonce", row.textView.getText().toString());
        assertEquals(" beyonce", linked(row));
        link(row).onClick(row.textView);
        assertEquals("[beyonse, beyonce]", actions.toString());
    }

    /**
     * Only the code is set, and the state row chooses its message from it.
     */
    private static Content failure(int code) {
        Content content = new Content();
        content.code = code;
        return content;
    }

    private static void bind(SearchStateBinder binder, SearchStateViewHolder row, SearchStateViewHolder.SearchState state) {
        binder.bindViewHolder(state, row, Collections.emptyList());
    }

    /** The parts of the row that show, with their texts. */
    private static String shown(SearchStateViewHolder row) {
        StringBuilder shown = new StringBuilder();
        if (row.progress.getVisibility() == View.VISIBLE) {
            shown.append("progress");
        }
        if (row.message.getVisibility() == View.VISIBLE) {
            shown.append("message ").append(row.message.getText());
        }
        if (row.button.getVisibility() == View.VISIBLE) {
            shown.append(" button ").append(row.button.getText());
        }
        return shown.toString();
    }

    private static ClickableSpan link(SearchResultHeaderViewHolder row) {
        Spanned text = (Spanned) row.textView.getText();
        // The first ClickableSpan in the text; each header bound in these tests carries one.
        return text.getSpans(0, text.length(), ClickableSpan.class)[0];
    }

    private static String linked(SearchResultHeaderViewHolder row) {
        Spanned text = (Spanned) row.textView.getText();
        ClickableSpan span = link(row);
        // The characters the span covers, from its start to its end.
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
