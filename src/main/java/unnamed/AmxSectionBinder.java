package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

/**
 * Hero-header page whose config must be a ProfileHeroConfig; it binds the same header binder type
 * as AmxItemBinder.
 */
public final class AmxSectionBinder extends HeroHeaderFragment implements View.OnClickListener {

    @Override
    protected final void bindHeroHeader(@NonNull HeroHeaderConfig config,@NonNull ViewGroup container,@NonNull HeroHeaderContainer stub,@NonNull EmptyStateView state) {
        ((ProfileHeroConfig) config).binders.add(new HeaderBinder(container, stub, state));
    }

    @Override
    protected final int getLayoutRes() {
        return 2130968673;
    }
}
