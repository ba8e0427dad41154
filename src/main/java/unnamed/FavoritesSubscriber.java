/*
 * Delivers favorite flags from an rx stream to a FavoritesRepository.Callback one value at a time.
 * onStart asks for one item, and each onNext asks for the next one after the callback has run.
 */
package unnamed;

import rx.Subscriber;

public final class FavoritesSubscriber extends Subscriber<Boolean> {

    final FavoritesRepository repository;
    final FavoritesRepository.Callback callback;

    public FavoritesSubscriber(FavoritesRepository repository,
                               FavoritesRepository.Callback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onNext(Boolean isFavorite) {
        try {
            this.callback.onResult(isFavorite);
        } catch (Exception e) {
            String str = FavoritesRepository.TAG;
            StringBuilder sb = new StringBuilder("Error getting favorites ");
            sb.append(e);
            Log2.error();
        } finally {
            // Placed in finally so the next value is requested even when the callback throws.
            request(1L);
        }
    }

    @Override
    public final void onStart() {
        request(1L);
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
    }
}
