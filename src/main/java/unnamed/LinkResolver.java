package unnamed;

import android.support.annotation.NonNull;

/**
 * Gives the path of a content's link (the page it opens in the app).
 */
public final class LinkResolver {
    public interface PathProvider {
        String resolve(String link);
    }

    @NonNull
    private final PathProvider provider;

    public LinkResolver(@NonNull PathProvider provider) {
        this.provider = provider;
    }

    public final String getPath(String link) {
        return link == null ? null : provider.resolve(link);
    }
}
