package unnamed;

/**
 * Forwards tracking events from the subscription to the presenter's static handler.
 */
final class ScrollPresenter$1 implements Callback2<TrackEvent> {
  final ScrollPresenter presenter;

  ScrollPresenter$1(ScrollPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(TrackEvent trackEvent) {
    // The presenter reference is held for the life of this callback.
    ScrollPresenter.onTrackEvent(this.presenter, trackEvent);
  }
}
