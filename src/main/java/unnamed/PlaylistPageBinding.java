package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * What a playlist's page binds its hero header with: its list, its header, what loads them, the
 * track events, the action buttons, the pull-to-refresh and the search.
 */
public final class PlaylistPageBinding extends HeroHeaderConfig {
    public PlaylistPageBinding(@NonNull TrackListAdapter adapter,
                               @NonNull PlaylistHeader header,
                               @NonNull PlaylistHeaderController controller,
                               @NonNull MediaListener pageLayout,
                               @NonNull ButtonListAdapter tracker,
                               @NonNull SwipeRefreshLayout.OnRefreshListener listener,
                               @NonNull SearchController dataSource) {
        super(adapter, header, controller, pageLayout, tracker, listener, dataSource);
    }
}
