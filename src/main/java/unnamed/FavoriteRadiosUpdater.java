/*
 * Stores each synced radio list in the shared reference, then re-emits the current sort option so
 * the load pipeline sorts again.
 */
package unnamed;

import java.util.List;

final class FavoriteRadiosUpdater implements ValueConsumer<List<Radio>> {
    final FavoriteRadiosFragment fragment;

    FavoriteRadiosUpdater(FavoriteRadiosFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void accept(List<Radio> newList) {
        fragment.radios.set(newList);
        fragment.filterSelection.emit(fragment.radioFilter.currentOption);
    }
}
