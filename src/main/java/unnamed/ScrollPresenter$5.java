package unnamed;

/**
 * Attaches the controller captured at construction, which may differ from the presenter's current
 * one.
 */
final class ScrollPresenter$5 implements Runnable {

    final ScrollPresenter presenter;
    final ScrollController controller;

    ScrollPresenter$5(ScrollPresenter presenter, ScrollController controller) {
        this.presenter = presenter;
        this.controller = controller;
    }

   @Override
   public final void run() {
      ScrollPresenter.attachController(this.presenter, this.controller);
   }
}
