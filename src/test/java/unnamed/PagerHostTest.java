/*
 * Runs a three-page pager activity and checks the pager host's rules. Without a type extra the
 * screen has finished by the end of creation. With one, Pages adds its own pager after the host's
 * set-up, binds the adapter and dot indicator, and keeps the selected page in pageIndex through
 * onPageSelected. The test then shows that pageIndex and the pager's page survive recreation,
 * while a fresh launch opens at page 0.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.widget.AutoScrollViewPager;
import com.deezer.android.ui.widget.DotsPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The pager host: a screen of pages that needs its type, keeps its page across recreation and
 * hands page changes to the screen and its indicator.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerHostTest {

    /** A pager screen of three pages that follows the page shown. */
    public static class Pages extends PagedActivity {
        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // the pager comes after the host's own set-up, so binding before it does nothing
            bindAdapter(adapter());
            // When the screen is already finishing, as it is without a type extra, no pager is
            // built.
            if (isFinishing()) {
                return;
            }
            viewPager = new AutoScrollViewPager(this);
            // A generated id lets the pager's state be saved and restored with the view hierarchy
            // when the screen is recreated.
            viewPager.setId(View.generateViewId());
            ((ViewGroup) findViewById(R.id.content)).addView(viewPager);
            bindAdapter(adapter());
            bindIndicator(new DotsPageIndicator(this));
            // pageIndex is 0 on a fresh start and the kept page after recreation, so the pager
            // reopens where it was.
            viewPager.setCurrentItem(pageIndex);
        }

        private FragmentStatePagerAdapter adapter() {
            return new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Plain empty fragments: only the count of three matters here.
                    return new Fragment();
                }

                @Override
                public int getCount() {
                    return 3;
                }
            };
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            pageOffset = offset;
        }

        @Override
        public void onPageSelected(int position) {
            // The selected page goes into the host's pageIndex, which the test reads after a page
            // change and after recreation.
            pageIndex = position;
        }
    }

    @Test
    public void pagerScreenNeedsItsTypeAndKeepsItsPage() {
        Pages untyped = Robolectric.buildActivity(Pages.class).setup().get();
        assertTrue(untyped.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pages.class).putExtra("type", 2);
        ActivityController<Pages> controller = Robolectric.buildActivity(Pages.class, intent).setup();
        Pages pages = controller.get();
        assertFalse(pages.isFinishing());
        assertEquals(2, pages.type);
        assertEquals(0, pages.pageIndex);

        // setCurrentItem reports the change through onPageSelected before returning, so pageIndex
        // reads 2 right away.
        pages.viewPager.setCurrentItem(2);
        assertEquals(2, pages.pageIndex);

        // After recreation both the restored index and the pager's current item are 2.
        Pages again = controller.recreate().get();
        assertEquals(2, again.pageIndex);
        assertEquals(2, again.viewPager.getCurrentItem());

        // a fresh start opens at the first page
        assertEquals(0, Robolectric.buildActivity(Pages.class, intent).setup().get().pageIndex);
    }
}
