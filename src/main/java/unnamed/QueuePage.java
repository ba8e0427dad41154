/*
 * Shows the player's queue in a QueueFragment track list. refreshData builds a TrackAdapter from
 * the PlayerManager queue, and setFragment attaches it to the list along with spacer header and
 * footer views, a Glide image preloader and a scroll to the current track. getToolbar picks the
 * title and, while isPlaying is true and isActive false, adds the track count and total duration.
 * A stop notification from the list moves playback to that index after a short delay.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;

import java.util.List;

public class QueuePage extends BaseFragment2 implements TrackListFragment.OnItemActionListener, TrackListFragment.OnStateChangedListener {
    public static final String TAG = QueuePage.class.getName();
    /**
     * Bound to the looper of the thread that creates the page; onStateChanged posts its delayed
     * work here.
     */
    private final Handler handler = new Handler();
    private QueueFragment fragment;
    private TrackAdapter adapter;

    @Override
    public final ComponentInjector getInjector() {
        fragment = new QueueFragment();
        fragment.itemListener = this;
        return fragment;
    }

    @Override
    public final void setFragment(Fragment fragment) {
        if (fragment instanceof TrackListFragment) {
            TrackListFragment trackList = (TrackListFragment) fragment;
            TrackAdapter trackAdapter = adapter;
            trackList.adapter = trackAdapter;
            trackList.adapter.trackListener = trackList.trackListener;
            // Empty, disabled header and footer views are added only once
            if (trackList.getActivity() != null && trackList.listView != null && trackList.listView.getHeaderViewsCount() == 0) {
                View header = new View(trackList.getActivity());
                header.setEnabled(false);
                trackList.listView.addHeaderView(header);
                View footer = new View(trackList.getActivity());
                footer.setEnabled(false);
                trackList.listView.addFooterView(footer);
                // Setting the adapter only after addHeaderView and addFooterView keeps the order
                // that older Android ListView versions require.
                trackList.listView.setAdapter(trackList.adapter);
            }
            if (trackList.getActivity() != null && trackList.listView != null) {
                // The preload size comes from a dimension resource and is used as both width and
                // height; up to 10 items are preloaded during scrolling.
                int size = trackList.getActivity().getResources().getDimensionPixelSize(2131427583);
                ListPreloader preloader = new ListPreloader(trackAdapter,
                        new FixedPreloadSizeProvider(size, size), 10);
                trackList.listView.setOnScrollListener(preloader);
            }
            if (trackList.listView != null) {
                // The header count is added so the row lands on the track: queue index 3 with one
                // header selects list position 4.
                int position = PlayerManager.getInstance().getCurrentIndex() + trackList.listView.getHeaderViewsCount();
                // From API 21 the saved selection offset is kept; older versions only select the
                // row.
                if (Build.VERSION.SDK_INT >= 21) {
                    trackList.listView.setSelectionFromTop(position, trackList.selectionOffset);
                } else {
                    trackList.listView.setSelection(position);
                }
            }
            trackList.adapter.listener = trackList;
        }
    }

    @Override
    public final void onItemAction(@NonNull Track2 track, View anchor) {
        if (TrackPredicates.isAvailable(track) && activity != null) {
            activity.openContextMenu(anchor);
        }
    }

    @Override
    public final void setActive(boolean active) {
    }

    /**
     * Only a stop notification triggers work, and a start is ignored; the tapped track plays only
     * for an offer with full access, as the player's own pick.
     */
    @Override
    public final void onStateChanged(boolean started, final int index) {
        if (started || !AppConfig.getInstance().hasAccess(AccessLevel.FULL)) {
            return;
        }
        // The index change and toolbar refresh run 400 ms later on the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayerManager.getInstance().setCurrentIndex(index, true);
                updateActionBar();
            }
        }, 400L);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final boolean handleBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public final PageHeader getToolbar() {
        String titleKey = "title.justHeard";
        if (PlayerManager.getInstance().isPlaying() && !PlayerManager.getInstance().isActive()) {
            titleKey = "action.goto.nowplaying";
        }
        final CharSequence title = Strings.getString(titleKey);
        String subTitle = null;
        DataSource player = PlayerManager.getInstance();
        if (player.isPlaying() && !player.isActive()) {
            List<Track> queue = player.getQueue();
            int count = queue.size();
            // Durations of non-null tracks are summed into an int; for example, durations 200 and
            // 185 give 385.
            int totalDuration = 0;
            for (Track2 track : queue) {
                if (track != null) {
                    totalDuration = (int) (track.getDuration() + totalDuration);
                }
            }
            long[] time = TimeUtils.toHoursMinutesSeconds(totalDuration);
            String countKey;
            // Exactly one track uses the singular key; zero or more than one use the plural key.
            if (count == 1) {
                countKey = "tracks.count.single";
            } else {
                countKey = "tracks.count.plural";
            }
            String countText = Strings.getString(countKey, new Object[]{Integer.valueOf(count)}).toString();
            String prefix = countText + " \u00b7 ";
            // Joins the count text, a middle dot and the three time parts, each padded to two
            // digits, so parts 1, 4 and 5 give 01:04:05.
            subTitle = prefix + String.format("%02d:%02d:%02d", Long.valueOf(time[0]), Long.valueOf(time[1]), Long.valueOf(time[2]));
        }
        return new TitleSubtitleItem(title, subTitle);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final Fragment getFragment() {
        return fragment;
    }

    @Nullable
    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final void refreshData() {
        List<Track> queue = PlayerManager.getInstance().getQueue();
        // A player that was never given a queue shows an empty one.
        if (queue == null) {
            queue = java.util.Collections.emptyList();
        }
        boolean queueEnabled = activity.getIntent().getBooleanExtra("queue_enable", true);
        adapter = new TrackAdapter(activity, queue, PlayerManager.getInstance().isPlaying(), queueEnabled);
        adapter.playingPosition = PlayerManager.getInstance().getPlayingPosition();
    }
}
