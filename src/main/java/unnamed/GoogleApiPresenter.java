package unnamed;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.util.List;

/**
 * A part of a screen's component that works through the account provider's client, which the
 * screen's {@link FragmentContainer} keeps: the APIs and scopes it asks the client for, the
 * activity results it takes, and the screen's listener it reports to.
 */
public abstract class GoogleApiPresenter<L> {
    /** The container whose client this part uses; set when it is registered. */
    protected FragmentContainer container;
    /** The screen's listener. */
    protected L listener;

    /** The options of the API for the client; none by default. */
    @Nullable
    public Api.ApiOptions.HasOptions buildSignInOptions(Api<? extends Api.ApiOptions> api) {
        return null;
    }

    /** Sign-in is not this part's: it does nothing by default. */
    public void startSignIn() {
    }

    public void signOut() {
    }

    /** Takes the result of an activity that this part started; false when it is not its. */
    public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    public abstract List<Api> getApis();

    public abstract List<Scope> getScopes();
}
