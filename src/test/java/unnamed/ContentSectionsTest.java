/*
 * Drives a sections page end to end under Robolectric. A test host activity shows the page held in
 * a static field. The page hands its list fragment the adapter and an optional refresh listener.
 * The adapter lays out one row per item through the binder registered for that row's view type.
 * Each binder's callbacks append a line to the shared events list, so the order of the lines shows
 * which callback each tap reached. A second page without a refresh listener checks that
 * pull-to-refresh is then switched off.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A content page of sections: channel, channel-card, content-card and talk-show rows that open what was tapped. */
@RunWith(RobolectricTestRunner.class)
public class ContentSectionsTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Test activity that shows whatever page is in next; next must be set before the activity is
     * built, since onCreate reads it.
     */
    public static class Host extends ScreenContext {
        static BaseFragment2 next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            showPage(next);
        }
    }

    /** One row per item, each of its own view type. */
    static final class Rows extends BaseArtistAdapter {
        /**
         * items and types are parallel: row i shows items.get(i) with view type types[i], so both
         * must have the same length.
         */
        Rows(final List<Object> items, final int[] types) {
            addSections(new Section() {
                @Override
                public int getRowCount(@NonNull BaseArtistAdapter adapter, int state) {
                    // Rows exist only in the content state; any other state gives zero rows.
                    return state == STATE_CONTENT ? items.size() : 0;
                }

                @Override
                public int getViewType(int row) {
                    return types[row];
                }

                @NonNull
                @Override
                public Object getRow(int row) {
                    return items.get(row);
                }
            });
        }
    }

    /**
     * Minimal page for the host: it creates its own list fragment and passes it the rows and
     * refresh listener, and its other page hooks do nothing.
     */
    static final class SectionsPage extends BaseFragment2 {
        SectionListFragment list;
        Rows rows;
        SwipeRefreshLayout.OnRefreshListener refresh;

        @Override
        public ComponentInjector getInjector() {
            // list is assigned only here, so setFragment, which configures it, depends on
            // getInjector having run first.
            list = new SectionListFragment();
            return list;
        }

        @Override
        public Fragment getFragment() {
            return list;
        }

        @Override
        public void setFragment(Fragment fragment) {
            // The fragment argument is ignored; the config carries the adapter, a null second
            // value and the refresh listener, which is null on the second page.
            list.setConfig(new SectionConfig<>(rows, null, refresh));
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
            return new TitleSubtitleItem("Channels");
        }

        @Nullable
        @Override
        public String getTitle() {
            return "/channels";
        }

        @Override
        public void setActive(boolean visible) {
        }
    }

    /**
     * Builds a fresh adapter of four items, each with its own view type and binder, and every
     * callback writes to events, so a tap leaves a line such as "card Night Market".
     */
    private Rows rows() {
        CardModel card = new CardModel() {
            @NonNull
            @Override
            public CharSequence getTitle() {
                return "Night Market";
            }

            @Override
            public CharSequence getSubtitle() {
                return "The Tidal Lines";
            }

            @Override
            public Object getCover() {
                return null;
            }

            @Override
            public int getErrorRes() {
                return R.drawable.placeholder_cover;
            }
        };
        Playlist show = new Playlist();
        show.id = "9001";
        show.setTitle("The Record Shelf");
        // Item order fixes row order: channel model, channel, content card, then the talk show,
        // and the type array lines up with them position by position.
        Rows rows = new Rows(Arrays.<Object>asList(new ChannelModel("Jazz", "p12", 12), new Channel("3", "Rock", null), card, show),
                new int[]{R.id.list_row_item, R.id.list_row_media, R.id.list_row_image, R.id.list_row_label});
        // A tap on the first row reports the channel model's number, so 12 becomes "link 12".
        rows.registerDelegate(R.id.list_row_item, new ChannelBinder(new LinkFactory() {
            @Override
            public void onLinkClicked(int id) {
                events.add("link " + id);
            }
        }));
        rows.registerDelegate(R.id.list_row_media, new ChannelItemBinder(new ChannelFactory<Channel>() {
            @Override
            public void onChannelClick(@NonNull Channel channel) {
                events.add("channel " + channel.title);
            }
        }, 1));
        // The content card binder takes three callbacks: tap, long press (returning true to
        // consume it) and the menu button.
        rows.registerDelegate(R.id.list_row_image, new CardItemBinder(new CardFactory() {
            @Override
            public void onCardClick(@NonNull CardModel card) {
                events.add("card " + card.getTitle());
            }

            @Override
            public boolean onCardLongClick(@NonNull View view, @NonNull CardModel card) {
                events.add("hold " + card.getTitle());
                return true;
            }

            @Override
            public void onCardMenuClick(@NonNull View view, @NonNull CardModel card) {
                events.add("menu " + card.getTitle());
            }
        }));
        rows.registerDelegate(R.id.list_row_label, new TalkShowPlaylistBinder(new PlaylistItemFactory() {
            @Override
            public void onPlaylistClick(@NonNull Playlist playlist) {
                events.add("show " + playlist.getTitle());
            }
        }));
        return rows;
    }

    /**
     * Every row layout used here needs an item_title TextView, or this throws.
     */
    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void sectionRowsShowTheirItemAndOpenWhatWasTapped() {
        SectionsPage page = new SectionsPage();
        page.rows = rows();
        page.refresh = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }
        };
        Host.next = page;
        // setup takes the activity through create, start and resume, so the page and its list
        // fragment exist once it returns.
        Robolectric.buildActivity(Host.class).setup();
        RecyclerView list = page.list.getRecyclerView();
        // Identity, not equality: the list must use the exact adapter the page was given.
        assertTrue(list.getAdapter() == page.rows);
        // An exact 480 by 3000 measure leaves room for all four rows, so each gets a child view
        // and the child indices match row positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        assertEquals(4, list.getChildCount());
        assertEquals(Arrays.asList("Jazz", "Rock", "Night Market", "The Record Shelf"), Arrays.asList(
                title(list.getChildAt(0)), title(list.getChildAt(1)), title(list.getChildAt(2)), title(list.getChildAt(3))));
        // The channel card hides its menu; the content card offers it.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.item_menu).getVisibility());

        // Taps run in row order, with three gestures on the content card, so the expected list
        // below pins which callback each gesture reached.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        list.getChildAt(2).performLongClick();
        list.getChildAt(2).findViewById(R.id.item_menu).performClick();
        list.getChildAt(3).performClick();
        // With a refresh listener the pull reloads the page.
        assertTrue(page.list.swipeRefresh.isEnabled());
        assertEquals(Arrays.asList("link 12", "channel Rock", "card Night Market", "hold Night Market",
                "menu Night Market", "show The Record Shelf"), events);

        // Without one the pull is switched off.
        SectionsPage still = new SectionsPage();
        still.rows = rows();
        Host.next = still;
        Robolectric.buildActivity(Host.class).setup();
        // A null listener in the config leaves the swipe layout disabled.
        assertFalse(still.list.swipeRefresh.isEnabled());
    }
}
