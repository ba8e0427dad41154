/*
 * Builds the API call that links a Google account. The ARL and the signed-in account's id and id
 * token are sent as alternating key/value params under googleplus_linkAccountAfterExpiredARL, with
 * an always-empty body.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class GoogleLinkAccountRequest extends ApiRequest {

    public final String getMethodName() {
        return "googleplus_linkAccountAfterExpiredARL";
    }

    @NonNull
    public final String getRequestBody() {
        return "";
    }

    public GoogleLinkAccountRequest(ApiService baseService, String arl, GoogleSignInAccount googleSignInAccount) {
        super(baseService);
        this.setParams(new Object[]{"ARL", arl, "GG_USER_ID", googleSignInAccount.getId(), "AUTH_KEY", googleSignInAccount.getIdToken()});
    }
}
