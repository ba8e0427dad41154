/*
 * Handles a failed favourite-radios load. It stops the refresh indicator, sets the adapter state
 * to 8 and then gives the adapter error items built from the mapped throwable.
 */
package unnamed;

final class FavoriteRadiosErrorHandler implements ValueConsumer<Throwable> {
    final FavoriteRadiosFragment fragment;

    FavoriteRadiosErrorHandler(FavoriteRadiosFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void accept(Throwable throwable) {
        fragment.stopRefreshing();
        fragment.adapter.setState(8);
        fragment.adapter.setError(ErrorItems.create(fragment.context, ErrorMapper.map(throwable)));
    }
}
