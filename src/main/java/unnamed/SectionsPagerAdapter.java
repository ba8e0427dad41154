/*
 * Fragment pager whose page count is the public count field, three by default. Every page is a new
 * SupportedByAdsFragment built from the optional factory and given its position through
 * pageNumber.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class SectionsPagerAdapter extends FragmentStatePagerAdapter {

    @Nullable
    private FragmentFactory factory;
    /**
     * getCount reads this field on every call, so assigning it changes the page count.
     */
    public int count = 3;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public SectionsPagerAdapter(FragmentManager fm, @Nullable FragmentFactory factory) {
        super(fm);
        this.factory = factory;
    }

    public final int getCount() {
        return count;
    }

    public final Fragment getItem(int position) {
        SupportedByAdsFragment wrapperFragment = SupportedByAdsFragment.newInstance(factory);
        wrapperFragment.pageNumber = position;
        return wrapperFragment;
    }

}
