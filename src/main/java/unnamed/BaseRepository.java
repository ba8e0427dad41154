package unnamed;

import android.support.annotation.NonNull;

/**
 * A repository of server data, with what runs its loads.
 */
public abstract class BaseRepository {
    @NonNull
    public final Services services = new Services();

    /** What a repository's loads run with. */
    public static final class Services {
        @NonNull
        public final RequestRunner runner = new RequestRunner();
    }
}
