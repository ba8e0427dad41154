/*
 * Deep link that opens the app activity and passes an app id, name, sub-path and install state to
 * it as intent extras. A link is built either from a URI, where applyLastSegment takes the id from
 * the path and joins the rest into a sub-path, or from AppBuilder, whose fields the private
 * constructor copies. fillIntent adds these values after the base DeepLink extras.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

public final class AppDeepLink extends DeepLink {

    private String path;
    private String appId;
    private String appName;
    private boolean installWasChecked;
    private boolean appInstalled;

    AppDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    private AppDeepLink(AppBuilder builder) {
        super(builder);
        appId = builder.appId;
        appName = builder.appName;
        path = builder.path;
        installWasChecked = builder.installWasChecked;
        appInstalled = builder.appInstalled;
    }

    public final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        return activityRegistry.getAppActivity();
    }

    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("appId", appId);
        intent.putExtra("intent_app_name", appName);
        intent.putExtra("path", path);
        intent.putExtra("install_was_check", installWasChecked);
        intent.putExtra("intent_app_is_installed", appInstalled);
    }

    /**
     * Takes the id from whatever getSecondElement returns, then rebuilds the segments from index 2
     * onward, each with a leading slash. For example, [x, y, a, b] gives the path "/a/b", and a
     * list of two or fewer segments gives an empty path.
     */
    protected final void applyLastSegment(@NonNull List<String> list) {
        appId = UriQueryUtils.getSecondElement(list);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 2; i < list.size(); i++) {
            stringBuilder.append("/").append(list.get(i));
        }
        path = stringBuilder.toString();
    }

    /**
     * Opening this link is reported as needing the network whatever the link's state.
     */
    public final boolean requiresNetwork() {
        return true;
    }

    public static final class AppBuilder extends DeepLink.Builder<AppBuilder> {

        String appId;
        public String appName;
        public String path;
        public boolean installWasChecked;
        public boolean appInstalled;

        /**
         * Only the app id is needed up front; the public fields can be set before build.
         */
        public AppBuilder(String appId) {
            this.appId = appId;
        }

        @NonNull
        public final AppDeepLink build() {
            return new AppDeepLink(this);
        }

    }

}
