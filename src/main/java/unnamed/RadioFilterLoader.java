package unnamed;

/**
 * Maps each reload trigger to a favorites load for the player's current source.
 */
final class RadioFilterLoader implements Function<Boolean, Observable<Response<Item, Meta>>> {
  final RadioFilterFragment fragment;

  RadioFilterLoader(RadioFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public Observable<Response<Item, Meta>> apply(Boolean forceRefresh) {
    return fragment.favorites.load(forceRefresh, fragment.player.source);
  }
}
