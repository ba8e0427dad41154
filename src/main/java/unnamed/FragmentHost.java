package unnamed;

import android.support.v4.app.Fragment;

/**
 * A page shown in a tab of the main screen: its Fragment, and what the tab bar tells it (another
 * tab comes to the front or goes, its own tab is tapped again).
 */
public interface FragmentHost {
    Fragment getPagerFragment();

    void onPauseTab();

    void onResumeTab();

    void onTabReselected();
}
