package unnamed;

/**
 * Reattaches whatever controller the presenter currently holds when run.
 */
final class ScrollPresenter$4 implements Runnable {
  final ScrollPresenter presenter;

  ScrollPresenter$4(ScrollPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    // The controller is read at run time, not when this task is created.
    ScrollPresenter.attachController(this.presenter, ScrollPresenter.getController(this.presenter));
  }
}
