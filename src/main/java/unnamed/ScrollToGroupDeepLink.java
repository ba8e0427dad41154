package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * A link to a page made of groups of content (the home page, the server's generated pages). The
 * query parameter "group" names a group of the page, which the page scrolls to once it shows:
 * /home?group=charts opens the home page at its charts. The screen gets the group as the extra
 * "scroll_to_group"; links without one open the page at its top.
 */
public abstract class ScrollToGroupDeepLink extends DeepLink {
    /** The query parameter that names the group. */
    static final String GROUP_PARAM = "group";
    /** The intent extra that hands the group on to the screen. */
    static final String EXTRA_GROUP = "scroll_to_group";

    /**
     * The group to scroll to; null for the top. It has no initializer: DeepLink's constructor
     * parses the query (applyQuery) before the fields of this class would be initialized.
     */
    @Nullable
    String groupId;

    ScrollToGroupDeepLink(@NonNull Uri uri) {
        super(uri);
    }

    ScrollToGroupDeepLink(@NonNull Builder builder) {
        super(builder);
    }

    @Override
    protected void applyQuery(@NonNull Map<String, List<String>> queryMap) {
        super.applyQuery(queryMap);
        List<String> values = queryMap.get(GROUP_PARAM);
        if (values != null && !values.isEmpty() && !values.get(0).isEmpty()) {
            groupId = values.get(0);
        }
    }

    @Override
    protected void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        if (groupId != null) {
            intent.putExtra(EXTRA_GROUP, groupId);
        }
    }
}
