package unnamed;

import android.support.annotation.NonNull;

/**
 * Any error on the subscription is reported to the presenter; the throwable itself is dropped.
 */
final class ScrollPresenter$3 implements Callback2<Throwable> {
  final ScrollPresenter presenter;

  ScrollPresenter$3(ScrollPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(@NonNull Throwable throwable) {
    ScrollPresenter.onError(this.presenter);
  }
}
