/*
 * Checks three screen parts under Robolectric by driving them directly and reading what they
 * record or show. A recording content page receives link intents and lifecycle calls, and logs the
 * playback and reload requests its base class makes. A feed preview player is attached to a list
 * and reports the end of each touch to a handler. A colour fade transformer tints a page's cover
 * according to its pager position. Each test builds its own objects, so no state passes from one
 * test to the next.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.deezer.android.ui.widget.feed.CustomListView;
import com.deezer.android.ui.widget.imageview.MinSizeSquareImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the parts the screens are made of: the actions a link asks of a content page, the feed
 * list's touches, and the fading player pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenPartsTest {

    /** A content page that records what its base asks of it. */
    static final class ContentPage extends BaseContentFragment {
        /**
         * Each request the base makes, in order, as "play <id> <index>" or "reload"; the tests
         * compare the list against these exact strings.
         */
        final List<String> calls = new ArrayList<>();

        ContentPage() {
            super(new PageArguments(Robolectric.buildActivity(HeroPagesTest.Host.class).get()), new TrackItem(SocialMixType.ARTIST, "1"));
        }

        @Override
        void startPlayback(@Nullable String startId, int startIndex) {
            // A missing start id is written out as "null", which is why a link without extras is
            // logged as "play null -1".
            calls.add("play " + startId + " " + startIndex);
        }

        @Override
        public void reload() {
            // Logged so the test can see whether a reload comes before or after playback.
            calls.add("reload");
        }

        @Override
        public Fragment getFragment() {
            return null;
        }

        @Override
        public void refresh() {
        }

        @Override
        public ComponentInjector getInjector() {
            return new BaseFragment3<BaseConfig>() {
                @Override
                public android.support.v7.widget.RecyclerView getRecyclerView() {
                    return null;
                }
            };
        }

        @Override
        public void setFragment(Fragment fragment) {
        }

        @Override
        public boolean handleBackPressed() {
            return false;
        }

        @Nullable
        @Override
        public PageHeader getToolbar() {
            return null;
        }

        @Nullable
        @Override
        protected String getRoutePath() {
            return "/artist/1";
        }

        @Override
        TrackItem createTrackContext() {
            return new TrackItem(SocialMixType.ARTIST, "1");
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void setActive(boolean visible) {
        }
    }

    @Test
    public void linkActionsWaitForTheContentPage() {
        ContentPage page = new ContentPage();
        Intent link = new Intent().putExtra("action", "autoplay").putExtra("start_id", "105").putExtra("start_index", 2);
        // The autoplay action, start id and start index are read from the extras here, but nothing
        // is requested until the data is ready.
        page.handleIntent(link);
        // Playback waits until the content is ready; the page was not shown yet, so no reload.
        page.onResume();
        assertTrue(page.calls.isEmpty());
        // The first onDataReady runs the waiting playback; the second adds nothing, so one link
        // plays only once.
        page.onDataReady();
        assertEquals("play 0105 2", page.calls.get(0));
        page.onDataReady();
        assertEquals(1, page.calls.size());

        // A link without a start track plays from the start; one reaching a shown page reloads it
        // when it comes back to the front.
        page.calls.clear();
        // onStart marks the page as shown, which is what makes the later onResume ask for a reload
        // before the playback.
        page.onStart();
        page.handleIntent(new Intent().putExtra("action", "autoplay"));
        page.onResume();
        page.onDataReady();
        assertEquals("reload", page.calls.get(0));
        // Without extras the start index falls back to -1 and the start id to null.
        assertEquals("play null -1", page.calls.get(1));
    }

    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, at point (10, 10) with no meta keys, so
        // successive calls differ only in their action.
        return MotionEvent.obtain(now, now, action, 10f, 10f, 0);
    }

    @Test
    public void feedListReportsTheEndOfATouch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomListView list = new CustomListView(activity);
        FeedPreviewPlayer previews = new FeedPreviewPlayer();
        final List<String> released = new ArrayList<>();
        previews.attach(list, new FeedPreviewPlayer.TouchHandler() {
            @Override
            public void onTouchReleased() {
                released.add("released");
            }
        });
        // A finger down is noted and goes on to the list; lifting it goes to the handler alone.
        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN));
        // getState exposes the player's touch flag, which the down event has set.
        assertTrue(FeedPreviewPlayer.getState(previews).userTouched);
        assertTrue(released.isEmpty());
        // ACTION_UP is consumed (the call returns true) and counted once; the ACTION_CANCEL below
        // counts as a second end of touch.
        assertTrue(list.onTouchEvent(touch(MotionEvent.ACTION_UP)));
        assertEquals(1, released.size());
        list.onTouchEvent(touch(MotionEvent.ACTION_CANCEL));
        assertEquals(2, released.size());

        // Without a handler, the end of a touch is the list's own.
        FeedPreviewPlayer quiet = new FeedPreviewPlayer();
        // A null handler is accepted here. Because the list is attached a second time, the check
        // below builds a TouchListener on the quiet player directly rather than going through the
        // list.
        quiet.attach(list, null);
        // With no handler the listener returns false for the up event, leaving it to the list, yet
        // it still sets userTouched.
        assertFalse(new TouchListener(quiet).onTouch(touch(MotionEvent.ACTION_UP)));
        assertTrue(FeedPreviewPlayer.getState(quiet).userTouched);
    }

    @Test
    public void playerPagesDarkenAwayFromTheCentre() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // install puts a transformer on the pager; the test then calls transformPage on its own
        // separate instance.
        ColorFadePageTransformer.install(pager);
        FrameLayout page = new FrameLayout(activity);
        MinSizeSquareImageView cover = new MinSizeSquareImageView(activity);
        cover.setId(R.id.page_cover);
        page.addView(cover);
        pager.addView(page);
        page.layout(0, 0, 400, 400);

        ColorFadePageTransformer transformer = new ColorFadePageTransformer();
        // The page in the centre is not darkened.
        transformer.transformPage(page, 0f);
        assertNull(cover.getColorFilter());
        // Half a page off centre multiplies by grey 216; three pages off, to the left, multiplies
        // by the darker 178.
        transformer.transformPage(page, 0.5f);
        assertEquals(new PorterDuffColorFilter(Color.rgb(216, 216, 216), PorterDuff.Mode.MULTIPLY), cover.getColorFilter());
        transformer.transformPage(page, -3f);
        assertEquals(new PorterDuffColorFilter(Color.rgb(178, 178, 178), PorterDuff.Mode.MULTIPLY), cover.getColorFilter());
    }
}
