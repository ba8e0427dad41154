/*
 * Sorts the already name-filtered radios with the fragment's current sort option. The selected
 * filter value is not read: it only makes the combine step run again.
 */
package unnamed;

import java.util.List;

final class FavoriteRadiosFilterApplier implements Combiner {
    final FavoriteRadiosFragment fragment;

    FavoriteRadiosFilterApplier(FavoriteRadiosFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final Object apply(Object input, Object selectableFilter) {
        List list = (List) input;
        return fragment.radioFilter.sort(list);
    }
}
