/*
 * Turns each flag pushed into the fragment's load trigger into a favorites-service load for the
 * player's current container.
 */
package unnamed;

final class RadioFilterLoader implements ErrorConsumer<Boolean, EventStream<RadioList>> {
  final RadioFilterFragment fragment;

  RadioFilterLoader(RadioFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override public EventStream<RadioList> apply(Boolean forceRefresh) {
    return fragment.favorites.load(forceRefresh, fragment.player.getCurrentContainer());
  }
}
