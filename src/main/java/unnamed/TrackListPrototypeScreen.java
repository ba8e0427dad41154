/*
 * A prototype screen that shows fifty generated tracks in a numbered track list. refreshData
 * builds the tracks and the adapter. getInjector creates the list fragment, and setFragment gives
 * it a config that holds the adapter, so refreshData must run before setFragment. Clicks and long
 * clicks only build a message and log. An action click updates the track in the repository and
 * redraws its visible rows.
 */
package unnamed;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TrackListPrototypeScreen extends BasePrototypeScreen implements TrackItemListener {
    private static final String TAG = TrackListPrototypeScreen.class.getSimpleName();
    private NumberedTrackAdapter adapter;
    private SimpleListFragment fragment;

    @Override
    public final void refreshData() {
        List arrayList = new ArrayList();
        // Seeded from the thread's time, so the durations differ between runs.
        Random random = new Random(SystemClock.currentThreadTimeMillis());

        // Track i gets String.valueOf(i) as its second argument, track number i, and a title of
        // "track / " followed by i+1 letters. For example, track 3 is titled "track / aaaa". Each
        // duration is a random value from 0 to 998.
        for (int i = 1; i <= 50; i++) {
            SimpleSong track = new SimpleSong("0", String.valueOf(i), "");
            StringBuilder localStringBuilder = new StringBuilder("track / ");
            for (int j = 0; j <= i; j++) {
                localStringBuilder.append("a");
            }
            track.setTitle(localStringBuilder.toString());
            track.setDuration((long) random.nextInt(999));
            track.setTrackNumber(i);
            arrayList.add(track);
        }

        // The track list is wrapped in a cursor, and the adapter reads the tracks from that
        // cursor.
        this.adapter = new NumberedTrackAdapter(new TrackListCursor(arrayList));
    }

    @Override
    public final ComponentInjector getInjector() {
        // Each call creates a new fragment, which getFragment then returns.
        this.fragment = new SimpleListFragment();
        return this.fragment;
    }

    @Override
    public final Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public final void setFragment(Fragment fragment) {
        if ((fragment instanceof BaseFragment3)) {
            ((BaseFragment3) fragment).setConfig(new BaseConfig(this.adapter));
        }
    }

    public final void onTrackClick(@NonNull Song track) {
        StringBuilder localStringBuilder = new StringBuilder("onTrackClick(): item = ");

        localStringBuilder.append(track.getTitle());

        DebugLog.debug();

    }

    public final boolean onTrackLongClick(@NonNull View view, @NonNull Song track) {
        StringBuilder localStringBuilder = new StringBuilder("onTrackLongClick(): item = ");
        localStringBuilder.append(track.getTitle());

        DebugLog.debug();
        // Returns true, so the long click is consumed.
        return true;
    }

    public final void onTrackMenuClick(@NonNull View view, @NonNull Song track) {
    }

    public final void onTrackActionClick(@NonNull Song track) {

        // The repository is updated first, and then the rows bound to this track are redrawn with
        // no payload.
        AnalyticsContext.get().trackRepository.update(track);

        ((BaseRecyclerAdapter) this.adapter).refreshItem(track, null);
    }

    public final void onTrackArtworkClick(@NonNull View view, @NonNull Song track) {
    }
}
