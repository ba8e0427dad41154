/*
 * Configuration pairing an adapter with a header layout and a refresh listener; unlike several
 * configs here, both fields stay public and can be reassigned.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

public final class PlaylistHeroConfig extends BaseConfig<ProfileListAdapter, PlaylistHeroConfig> {

    public HeaderLayout headerLayout;

    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    public PlaylistHeroConfig(@NonNull ProfileListAdapter adapter,
                              @NonNull HeaderLayout headerLayout,
                              @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener) {
        super(adapter);
        this.headerLayout = headerLayout;
        this.refreshListener = refreshListener;
    }
}
