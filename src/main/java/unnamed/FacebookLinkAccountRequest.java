/*
 * Builds the API call that links a Facebook account. The ARL, Facebook user id and access token
 * are sent as alternating key/value params under the method name
 * facebook_linkAccountAfterExpiredARL, and the request body is always empty.
 */
package unnamed;

import android.support.annotation.NonNull;

public class FacebookLinkAccountRequest extends ApiRequest {
    public FacebookLinkAccountRequest(ApiService baseService, String arl, String fbUserId, String fbAccessToken) {
        super(baseService);
        new StringBuilder("FacebookLoginRequest, ctr, fbUserId : ").append(fbUserId).append(", fbToken : ").append(fbAccessToken);
        Log2.e();
        this.setParams(new Object[]{"ARL", arl, "FB_USER_ID", fbUserId, "FB_ACCESS_TOKEN", fbAccessToken});
    }

    private static final String TAG = FacebookLinkAccountRequest.class.getCanonicalName();

    public final String getMethodName() {
        return "facebook_linkAccountAfterExpiredARL";
    }

    @NonNull
    public final String getRequestBody() {
        return "";
    }
}
