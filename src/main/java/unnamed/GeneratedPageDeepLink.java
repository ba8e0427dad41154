/*
 * Deep link for generated pages: the URI path becomes a page key, which is passed to the generated
 * page activity. getNext redirects two keys, "home" to a HomeDeepLink and "channels/flow" to a
 * FlowDeepLink when flow is enabled. Any other key falls through to the base behaviour.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.deezer.navigation.deeplink.InvalidDeepLinkException;

import java.util.List;

public final class GeneratedPageDeepLink extends ScrollToGroupDeepLink {

    @NonNull
    private final AppSettings pageProvider;
    private String pagePath;

    public GeneratedPageDeepLink(@NonNull Uri uri, @NonNull AppSettings appSettings) {
        super(uri);
        pageProvider = appSettings;
    }

    protected final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getGeneratedPageActivity();
    }

    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        intent.putExtra("page_key", pagePath);
    }

    protected final void applyLastSegment(@NonNull List<String> segments) {
        if (segments.isEmpty()) {
            throw new InvalidDeepLinkException("A path must be specified for generated page deep links.");
        }
        // A leading "page" segment is dropped, so [page, a, b] and [a, b] both give "a/b", while
        // [page] on its own throws because nothing is left.
        int startIndex = "page".equals(segments.get(0)) ? 1 : 0;
        if (segments.size() <= startIndex) {
            throw new InvalidDeepLinkException("A path must be specified for generated page deep links.");
        }
        pagePath = TextUtils.join("/", segments.subList(startIndex, segments.size()));
    }

    /**
     * An unset or empty page key keeps the base next link.
     */
    protected final DeepLink getNext() {
        if (TextUtils.isEmpty(pagePath)) {
            return super.getNext();
        }
        if (pagePath.equals("home")) {
            return new HomeDeepLink.Builder().build();
        } else if (pagePath.equals("channels/flow") && pageProvider.isFlowEnabled()) {
            FlowDeepLink.Builder flowBuilder = FlowDeepLink.Builder.create(pageProvider);
            // Clears the bit 2 that create sets, so the redirected flow link carries no flags.
            flowBuilder.flags = 0;
            return flowBuilder.build();
        }
        return super.getNext();
    }

}
