/*
 * Hero-header page that adds one HeaderBinder, built from the container, stub and empty-state
 * view, to the config's binders; it injects nothing and always uses the same layout resource.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

public final class AnoItemBinder extends HeroHeaderFragment implements View.OnClickListener {

    @Override
    protected final void bindHeroHeader(@NonNull HeroHeaderConfig config,@NonNull ViewGroup container,@NonNull HeroHeaderContainer stub,@NonNull EmptyStateView state) {
        // The cast throws ClassCastException unless the config is a DefaultHeroConfig.
        DefaultHeroConfig defaultHeroConfig = (DefaultHeroConfig) config;
        HeaderBinder viewHolder = new HeaderBinder(container,stub,state);
        defaultHeroConfig.binders.add(viewHolder);
    }

    @Override
    public final void injectDependencies(BaseFragment2 baseFragment2) {
    }

    @Override
    protected final int getLayoutRes() {
        return 2130968673;
    }
}
