package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the browser that opens the app's browser tabs: the default browser when it offers the tab
 * service, else the first browser that does.
 */
public final class PackageResolver {
    /** The action of the browsers' tab service. */
    static final String ACTION_CUSTOM_TABS_SERVICE = "android.support.customtabs.action.CustomTabsService";

    private PackageResolver() {
    }

    /** The browser's package, or null when no browser offers the tab service. */
    @Nullable
    public static String findPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultBrowser = pm.resolveActivity(view, 0);
        String defaultPackage = defaultBrowser == null || defaultBrowser.activityInfo == null
                ? null : defaultBrowser.activityInfo.packageName;
        List<String> withTabs = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(view, 0)) {
            Intent service = new Intent(ACTION_CUSTOM_TABS_SERVICE).setPackage(info.activityInfo.packageName);
            if (pm.resolveService(service, 0) != null) {
                withTabs.add(info.activityInfo.packageName);
            }
        }
        if (defaultPackage != null && withTabs.contains(defaultPackage)) {
            return defaultPackage;
        }
        return withTabs.isEmpty() ? null : withTabs.get(0);
    }
}
