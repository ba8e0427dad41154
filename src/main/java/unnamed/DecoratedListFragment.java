/*
 * Hero-header list page whose config must be a FanHeroConfig: it spaces and decorates its rows,
 * tracks them with an ImpressionTracker, and binds a header that uses a view found in the inflated
 * layout. setupRecycler has to run before bindConfig, since bindConfig hands the adapter to the
 * tracker that setupRecycler creates.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

public final class DecoratedListFragment extends HeroHeaderFragment {

    private ImpressionTracker decorationHelper;
    private View headerView;

    /**
     * Item animations are turned off, and one SpacingDecoration gets the tracker plus spacing
     * dimensions and a colour read from resources.
     */
    @Override
    protected final void setupRecycler(RecyclerView recycler) {
        Resources resources = recycler.getResources();
        this.decorationHelper = new ImpressionTracker(recycler);
        this.decorationHelper.spacing = resources.getDimensionPixelSize(2131427796);
        recycler.setItemAnimator(null);
        recycler.addItemDecoration(new SpacingDecoration(this.decorationHelper,
                resources.getDimensionPixelSize(2131427795),
                resources.getDimensionPixelSize(2131427796),
                resources.getDimensionPixelSize(2131427794),
                ContextCompat.getColor(recycler.getContext(), 2131558703),
                resources.getDimensionPixelSize(2131427454),
                resources.getDimensionPixelSize(2131427866),
                resources.getDimensionPixelSize(2131427865)));
    }

    @Override
    public final void bindConfig(HeroHeaderConfig config) {
        // Every bindConfig overload funnels into the FanHeroConfig version, so a config of any other
        // type throws ClassCastException.
        bindConfig((FanHeroConfig) config);
    }

    /**
     * The binder takes the header view found in onCreateView, so binding before onCreateView
     * passes a null view.
     */
    @Override
    protected final void bindHeroHeader(@NonNull HeroHeaderConfig config,@NonNull ViewGroup container,@NonNull HeroHeaderContainer stub,@NonNull EmptyStateView state) {
        FanHeroConfig heroConfig = (FanHeroConfig) config;
        HeaderBinder binder = new HeaderBinder(container, stub, state, this.headerView, heroConfig.optionsSpec);
        config.binders.add(binder);
    }

    @Override
    public final void bindConfig(BaseConfig listItemModel) {
        this.bindConfig((FanHeroConfig) listItemModel);
    }

    /**
     * After the base binding, the adapter, which must be a LibraryAdapter, has its enabled flag
     * cleared and becomes the tracker's adapter.
     */
    public final void bindConfig(FanHeroConfig config) {
        super.bindConfig(config);
        ((LibraryAdapter) config.adapter).enabled = false;
        this.decorationHelper.setAdapter(config.adapter);
    }

    @Override
    protected final int getLayoutRes() {
        return 2130969024;
    }

    /**
     * The header view is looked up once per created view and kept for bindHeroHeader.
     */
    @Override
    @NonNull
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = super.onCreateView(inflater, container, savedInstanceState);
        this.headerView = main.findViewById(2131755450);
        return main;
    }
}
