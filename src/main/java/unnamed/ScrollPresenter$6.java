package unnamed;

/**
 * Enables the scroll helper only while the track is not offline.
 */
final class ScrollPresenter$6 implements Runnable {

    final ScrollPresenter presenter;
    final TrackEvent trackEvent;

    ScrollPresenter$6(ScrollPresenter presenter, TrackEvent trackEvent) {
        this.presenter = presenter;
        this.trackEvent = trackEvent;
    }

   @Override
   public final void run() {
      ObservableState scrollHelper = ScrollPresenter.getScrollHelper(this.presenter);
      boolean enabled;
      // Offline disables the helper; any other state enables it.
      if(!this.trackEvent.isOffline()) {
         enabled = true;
      } else {
         enabled = false;
      }

      scrollHelper.setEnabled(enabled);
   }
}
