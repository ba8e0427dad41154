package unnamed;

import android.support.annotation.NonNull;

/**
 * Forwards each non-null track info update to the presenter's static handler.
 */
final class ScrollPresenter$2 implements Callback2<TrackInfo> {
  final ScrollPresenter presenter;

  ScrollPresenter$2(ScrollPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(@NonNull TrackInfo trackInfo) {
    ScrollPresenter.onTrackInfo(this.presenter, trackInfo);
  }
}
