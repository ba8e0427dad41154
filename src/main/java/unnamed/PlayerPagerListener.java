/*
 * Turns a swipe in the player's pager into a request to play that queue position, handed to the
 * presenter's onItemAction.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;

import com.deezer.android.ui.fragment.player.PlayerViewPager;

/**
 * The user swiped the player's pager to another item of the queue: that item plays.
 */
public final class PlayerPagerListener extends ViewPager.SimpleOnPageChangeListener {
    private final PlayerViewPager pager;
    private final CardPagerAdapter adapter;
    private final PlayerPresenter presenter;

    public PlayerPagerListener(@NonNull PlayerViewPager pager, @NonNull CardPagerAdapter adapter,
                               @NonNull CardPagerAdapter.ItemEventListener view, @NonNull PlayerPresenter presenter,
                               @NonNull PlayerContract.TrackListener trackListener) {
        this.pager = pager;
        this.adapter = adapter;
        this.presenter = presenter;
    }

    @Override
    public void onPageSelected(int position) {
        // The presenter plays the position only when it differs from the current index, the queue
        // is not locked and the user has full access; otherwise the selection is ignored.
        presenter.onItemAction(position);
    }
}
