package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Gives the details of the podcast episode that plays (its show and episode ids), as the
 * player's episode menu shows them.
 */
public final class EpisodeResolver {
    public interface Factory {
        AdInfo create(String showId, String episodeId);
    }

    @NonNull
    private final Factory factory;
    @NonNull
    private final PlayerTextFormatter formatter;
    @NonNull
    private final LinkResolver linkResolver;
    /** The load of an episode's details that runs, if any. */
    @Nullable
    fni subscription;

    public EpisodeResolver(@NonNull Factory factory, @NonNull PlayerTextFormatter formatter, @NonNull LinkResolver linkResolver) {
        this.factory = factory;
        this.formatter = formatter;
        this.linkResolver = linkResolver;
    }

    /** The details of the item when it is an episode; null for anything else. */
    @Nullable
    public final AdInfo resolve(@Nullable PlayerItem item) {
        return item == null || !item.isEpisode() ? null : factory.create(item.getShowId(), item.getEpisodeId());
    }
}
