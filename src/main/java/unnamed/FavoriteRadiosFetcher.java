/*
 * Maps each refresh flag to the stream of favourite radios for the fragment's profile, and passes
 * the flag on to the favourite service.
 */
package unnamed;

final class FavoriteRadiosFetcher implements Mapper<Boolean, EventStream<RadioList>> {
    final FavoriteRadiosFragment fragment;

    FavoriteRadiosFetcher(FavoriteRadiosFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final EventStream<RadioList> apply(Boolean refreshIsIntensive) {
        return fragment.favoriteService.getFavorites(fragment.profile.getId(), refreshIsIntensive.booleanValue());
    }
}
