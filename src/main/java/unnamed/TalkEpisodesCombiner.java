/*
 * Keeps only the episodes whose names match the current search text, using the default matcher
 * options.
 */
package unnamed;

import java.util.List;

final class TalkEpisodesCombiner implements Combiner {
    final TalkEpisodesFragment fragment;

    TalkEpisodesCombiner(TalkEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final Object apply(Object input, Object query) {
        return ListUtils.filter((List) input, new SearchMatchers.EpisodeNameMatcher((String) query, SearchMatchers.defaultOptions()));
    }
}
