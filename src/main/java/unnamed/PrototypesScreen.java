/*
 * A screen that lists UI prototype activities in a simple list. refreshData builds ten entries,
 * each pairing a label with the activity it opens, and wraps them in a PrototypesAdapter.
 * getInjector creates the SimpleListFragment that getFragment later returns, so getFragment
 * returns null until getInjector has run. setFragment gives the adapter to that fragment through
 * its config. Refresh, activation and back presses do nothing, the title is null, and the toolbar
 * shows a fixed header.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.deezer.android.ui.prototypes.albumorplaylistitem.PrototypeAlbumListActivity;
import com.deezer.android.ui.prototypes.cards.PrototypeCardsActivity;
import com.deezer.android.ui.prototypes.channels.PrototypeChannelsActivity;
import com.deezer.android.ui.prototypes.channels.PrototypeDynamicComposableAdapterActivity;
import com.deezer.android.ui.prototypes.doublelinetrackitem.PrototypeDoubleLineTrackListActivity;
import com.deezer.android.ui.prototypes.doublelinetrackitem.PrototypeGridItemDecorationActivity;
import com.deezer.android.ui.prototypes.home.PrototypeHomeActivity;
import com.deezer.android.ui.prototypes.singlelinetrackitem.PrototypeTrackListActivity;
import com.deezer.android.ui.prototypes.userorartistitem.PrototypeArtistListActivity;
import com.deezer.android.ui.prototypes.userprofile.PrototypeUserProfileActivity;

import java.util.ArrayList;
import java.util.List;

public final class PrototypesScreen extends BaseFragment2 {
    private SimpleListFragment prototypesFragment;
    private PrototypesAdapter prototypeAdapter;

    @Override
    public final void refreshData() {
        // Entries appear in the order they are added. Each uses the screen's activity as the
        // context that later starts the prototype.
        List arrayList = new ArrayList();
        arrayList.add(PrototypesAdapter.Item.create("Cards item", PrototypeCardsActivity.class, activity));
        arrayList.add(PrototypesAdapter.Item.create("track item", PrototypeTrackListActivity.class, activity));
        arrayList.add(PrototypesAdapter.Item.create("album item", PrototypeAlbumListActivity.class, activity));
        arrayList.add(PrototypesAdapter.Item.create("artist item", PrototypeArtistListActivity.class, activity));
        arrayList.add(PrototypesAdapter.Item.create("track in playlist item", PrototypeDoubleLineTrackListActivity.class, activity));
        arrayList.add(PrototypesAdapter.Item.create("New home", PrototypeHomeActivity.class, activity));
        arrayList.add(PrototypesAdapter.Item.create("Channels", PrototypeChannelsActivity.class, activity));
        arrayList.add(PrototypesAdapter.Item.create("DynamicComposableAdapter", PrototypeDynamicComposableAdapterActivity.class, activity));
        arrayList.add(PrototypesAdapter.Item.create("Current user profile", PrototypeUserProfileActivity.class, activity));
        arrayList.add(PrototypesAdapter.Item.create("Grid item decorations", PrototypeGridItemDecorationActivity.class, activity));
        // Built in refreshData so setFragment can hand it to the list's config; setFragment relies
        // on refreshData having run first.
        this.prototypeAdapter = new PrototypesAdapter(arrayList);
    }

    @Override
    public final ComponentInjector getInjector() {
        // Each call creates a new fragment and replaces the one that getFragment returns.
        this.prototypesFragment = new SimpleListFragment();
        return this.prototypesFragment;
    }

    @Override
    public final Fragment getFragment() {
        return this.prototypesFragment;
    }

    @Override
    public final void setFragment(Fragment fragment) {
        // Only a list Fragment receives the config; any other fragment is left without a list.
        if (fragment instanceof BaseFragment3) {
            ((BaseFragment3) fragment).setConfig(new BaseConfig(this.prototypeAdapter));
        }
    }

    @Override
    public final void setActive(boolean z) {
    }

    @Override
    public final void refresh() {
    }

    protected final void onRefresh() {
    }

    @Override
    public final boolean handleBackPressed() {
        // Returns false, so this screen does not handle back presses.
        return false;
    }

    @Override
    @Nullable
    public final String getTitle() {
        // There is no title. The header text comes from getToolbar.
        return null;
    }

    @Override
    @Nullable
    public final PageHeader getToolbar() {
        // A new header item is built on every call.
        return new TitleSubtitleItem("Prototypes");
    }
}
