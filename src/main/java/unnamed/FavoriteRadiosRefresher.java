/*
 * Maps each refresh flag to a favourites sync for the fragment's profile, and wraps the stream
 * with the default fallback value.
 */
package unnamed;

final class FavoriteRadiosRefresher implements Mapper<Boolean, EventStream<RadioList>> {
    final FavoriteRadiosFragment fragment;

    FavoriteRadiosRefresher(FavoriteRadiosFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final EventStream<RadioList> apply(Boolean refreshIsIntensive) {
        return fragment.favoriteService.syncFavorites(fragment.profile.getId(), refreshIsIntensive.booleanValue()).compose(ObservableCreator.wrap(FallbackValues.DEFAULT));
    }
}
