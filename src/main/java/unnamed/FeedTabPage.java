/*
 * The feed tab's page. getInjector creates the view fragment; setFragment then binds the list to
 * Rows and, on its first call only, starts the user.getFeed and user.getCards reads. The feed
 * reply fills the shared lines list and moves Rows from its loading state to its content state.
 * The cards reply builds the card adapter and its pager, which the play and pause callbacks then
 * drive. onDestroy2 hands both subscriptions to Subscriptions.b and pauses the preview.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.deezer.feature.home.TabBarActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed tab's page: the stack of discovery cards (user.getCards), whose top card previews its
 * track, over the feed's items (user.getFeed): what other users did (fan events) and messages.
 */
public final class FeedTabPage extends BaseFragment2 implements TabBarActivity.TitleProvider,
        PlayPauseHolder.PlayPauseListener {
    private FeedTabFragment fragment;
    /** The lines of the feed's rows. */
    private final List<String> lines = new ArrayList<>();
    private final Rows rows = new Rows();
    @Nullable
    private CardConfig cards;
    @Nullable
    private Subscription feedLoad;
    @Nullable
    private Subscription cardsLoad;

    @Override
    public ComponentInjector getInjector() {
        // getFragment returns null until this has run, so the injector must be asked for first.
        fragment = new FeedTabFragment();
        return fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setFragment(Fragment fragment) {
        RecyclerView items = (RecyclerView) fragment.getView().findViewById(R.id.feed_items);
        items.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        items.setAdapter(rows);
        ((TextView) fragment.getView().findViewById(R.id.feed_cards_empty)).setText(Strings.get("nodata.items"));
        // feedLoad stays set once assigned, so a later setFragment rebinds the list but does not
        // read again.
        if (feedLoad == null) {
            // Until a reply or error arrives, Rows shows a single loading row.
            rows.setState(BaseArtistAdapter.STATE_LOADING);
            feedLoad = ServerCall.read("user.getFeed").subscribe(new Callback2<JSONObject>() {
                @Override
                public void accept(JSONObject results) {
                    showFeed(results.optJSONArray("data"));
                }
            }, new Callback2<Throwable>() {
                @Override
                public void accept(Throwable error) {
                    // A failed read replaces all lines with one failure message, giving exactly
                    // one row.
                    lines.clear();
                    lines.add(Strings.get("MS-global-navigationfailed").toString());
                    rows.setState(BaseArtistAdapter.STATE_CONTENT);
                }
            });
            cardsLoad = ServerCall.read("user.getCards").subscribe(new Callback2<JSONObject>() {
                @Override
                public void accept(JSONObject results) {
                    showCards(results.optJSONArray("data"));
                }
            }, new Callback2<Throwable>() {
                @Override
                public void accept(Throwable error) {
                    // A failed card read still builds the pager, with an empty card list, the same
                    // as a reply with no data.
                    showCards(null);
                }
            });
        }
    }

    /** Each item is a fan event, or else a message. */
    private void showFeed(@Nullable JSONArray data) {
        lines.clear();
        // A null data array gives no items at all.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject json = data.optJSONObject(i);
            // FanEvent.parse is tried first; when it returns null, the same JSON is read as a
            // FeedMessage.
            FeedItem item = FanEvent.parse(json);
            lines.add((item != null ? item : FeedMessage.parse(json)).getMessage());
        }
        // An empty feed shows one "no activities" line instead of zero rows.
        if (lines.isEmpty()) {
            lines.add(Strings.get("nodata.activities").toString());
        }
        rows.setState(BaseArtistAdapter.STATE_CONTENT);
    }

    /** The cards come in stacks; the pager shows the stack from its first card. */
    private void showCards(@Nullable JSONArray data) {
        // The reply can arrive after the page lost its activity or view; nothing is built then.
        if (activity == null || fragment.getView() == null) {
            return;
        }
        List<Card> list = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject json = data.optJSONObject(i);
            // Missing fields read as "" through optString and as 0 through optInt, so a card
            // without STACK or SLOT lands in stack 0, slot 0.
            list.add(new Card(new Card.Preview(json.optString("TRACK_ID"), json.optString("ART_ID"), json.optString("PREVIEW"), null),
                    new Card.TrackInfo(json.optString("TITLE"), null), json.optInt("STACK"), json.optInt("SLOT")));
        }
        // The play and pause callbacks do nothing until this is set.
        cards = new CardConfig(new CardAdapter(activity, list, this), new Settings(null, AppConfig.getUserId()));
        ViewGroup stack = (ViewGroup) fragment.getView().findViewById(R.id.feed_cards);
        new CardPagerController(stack, fragment.getView().findViewById(R.id.feed_cards_empty), cards.adapter, null);
        // The pager starts at the next layout of the stack, once it has its size.
        stack.requestLayout();
    }

    /** The play button of the top card: its preview plays again. */
    @Override
    public void onPlayClicked(int position) {
        // Taps that arrive before the cards are loaded are ignored.
        if (cards != null) {
            CardAdapter adapter = cards.adapter;
            // The adapter is marked as playing before the card at position starts its preview.
            adapter.shouldBePlaying = true;
            Card card = adapter.cards.get(position);
            adapter.player.playTrack(UrlUtils.toKey(card.content.sourceUrl), card.content.trackId, true);
        }
    }

    @Override
    public void onPauseClicked() {
        if (cards != null) {
            cards.adapter.pausePlayback(true);
        }
    }

    @Override
    public void onDestroy2() {
        Subscriptions.b(feedLoad);
        Subscriptions.b(cardsLoad);
        // Reuses the pause handler so a playing preview stops with the page; it does nothing if
        // the cards never loaded.
        onPauseClicked();
        super.onDestroy2();
    }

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

    @Nullable
    @Override
    public PageHeader getToolbar() {
        return new TitleSubtitleItem(Strings.get("title.feed"));
    }

    @Nullable
    @Override
    public String getTitle() {
        return "/feed";
    }

    @Override
    public String getScreenName() {
        return "feed";
    }

    @Override
    public void setActive(boolean visible) {
    }

    /** The feed's rows: one line an item, once loaded. */
    private final class Rows extends BaseArtistAdapter {
        Rows() {
            registerDelegate(R.id.view_type_feed_item, new StringLabelBinder());
            registerDelegate(R.id.list_row_loading, new LoadingBinder(StateHolder.of(0)));
            addSections(new Section() {
                @Override
                public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
                    // For example, STATE_CONTENT with 3 lines gives 3 rows, STATE_LOADING gives 1,
                    // and any other state gives 0.
                    return state == STATE_CONTENT ? lines.size() : state == STATE_LOADING ? 1 : 0;
                }

                @Override
                public int getViewType(int row) {
                    // The view type follows the adapter's state, not the row, because while
                    // loading the only row is the loading row.
                    return getState() == STATE_LOADING ? R.id.list_row_loading : R.id.view_type_feed_item;
                }

                @NonNull
                @Override
                public Object getRow(int row) {
                    // The loading row gets an empty string because getRow must not return null.
                    return getState() == STATE_LOADING ? "" : lines.get(row);
                }
            });
        }
    }

    /** The feed tab's view. */
    public static final class FeedTabFragment extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Inflated without attaching; the container adds the view itself.
            return inflater.inflate(R.layout.page_feed, container, false);
        }
    }
}
