/*
 * Narrows the loaded radio list to the entries whose names match the current search text, using
 * the default matcher options.
 */
package unnamed;

import java.util.List;

final class FavoriteRadiosCombiner implements Combiner {
    final FavoriteRadiosFragment fragment;

    FavoriteRadiosCombiner(FavoriteRadiosFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final Object apply(Object radiosList, Object filterTrack) {
        return ListUtils.filter((List) radiosList, new SearchMatchers.RadioNameMatcher((String) filterTrack, SearchMatchers.defaultOptions()));
    }
}
