package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.HeroHeaderContainer;

/**
 * Hero-header page that binds a header binder straight onto the given config, with no cast to a
 * narrower config type.
 */
public final class AmxItemBinder extends HeroHeaderFragment<HeroHeaderConfig> implements View.OnClickListener {

    @Override
    protected final void bindHeroHeader(@NonNull HeroHeaderConfig config,@NonNull ViewGroup container,@NonNull HeroHeaderContainer stub,@NonNull EmptyStateView state) {
        // One new binder is appended per call, so repeated binds add more binders to the same
        // list.
        ItemBinder itemBinder = new HeaderBinder(container, stub, state);
        config.binders.add(itemBinder);
    }

    @Override
    protected final int getLayoutRes() {
        return 2130968673;
    }
}
