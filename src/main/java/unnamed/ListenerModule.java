package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;

/**
 * A part of a screen's component that needs none of the account provider's services: it asks for
 * no API and no scope, and takes no activity result; its listener only marks the screen that
 * registered it (see {@link FragmentCacheModule}).
 */
public final class ListenerModule extends GoogleApiPresenter<ListenerModule.ListenerModuleBuilder> {
    public ListenerModule() {
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }

    @Override
    public List<Api> getApis() {
        return Collections.emptyList();
    }

    @Override
    public List<Scope> getScopes() {
        return Collections.emptyList();
    }

    /** The screen that the module is registered for. */
    public interface ListenerModuleBuilder {
    }
}
