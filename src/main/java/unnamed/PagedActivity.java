/*
 * Base for activities showing pages in an auto-scrolling pager. Subclasses set viewPager, then
 * attach an adapter and a dot indicator. onCreate reads the page type from the launch intent and
 * restores the page index saved by onSaveInstanceState.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.deezer.android.ui.widget.AutoScrollViewPager;
import com.deezer.android.ui.widget.DotsPageIndicator;

public abstract class PagedActivity extends HostActivity implements ViewPager.OnPageChangeListener
{
    protected AutoScrollViewPager viewPager;
    protected DeepLink subscriptions;

    protected int type;
    protected int pageIndex;
    protected float pageOffset;

    protected PagedActivity() {
        pageIndex = 0;
        pageOffset = 0.0F;
        subscriptions = new EmptyDeepLink();
    }

    /**
     * Does nothing until viewPager is assigned; calling it again registers this listener a second
     * time.
     */
    protected final void bindAdapter(@NonNull FragmentStatePagerAdapter fragmentstatepageradapter) {
        if(viewPager == null)
        {
            return;
        }
        viewPager.setAdapter(fragmentstatepageradapter);
        viewPager.addOnPageChangeListener(this);
    }

    protected final void bindIndicator(@NonNull DotsPageIndicator dotspageindicator) {
        if(viewPager == null)
        {
            return;
        }
        dotspageindicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(dotspageindicator);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle1 = getIntent().getExtras();
        // Without extras the activity warns and finishes. finish only schedules closing, so
        // subclass code after super.onCreate still runs with type and pageIndex at 0.
        if(bundle1 == null)
        {
            DebugLog.warn();
            finish();
        } else
        {
            type = bundle1.getInt("type");
            if(bundle != null)
                pageIndex = bundle.getInt("supportedbyadsactivity.pageindex", 0);
        }
    }

    public void onPageScrollStateChanged(int i){
    }

    public void onPageSelected(int i){
    }

    @Override
    public void onSaveInstanceState(Bundle bundle){
        super.onSaveInstanceState(bundle);
        // Must use the same key that onCreate reads, or the index resets to 0 on recreation.
        bundle.putInt("supportedbyadsactivity.pageindex", pageIndex);
    }

}
