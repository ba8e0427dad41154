/*
 * Handles a failure from the track search stream: ends the fragment's refresh and, only if the
 * adapter exists yet, switches it to state 8 with a message built from the failure.
 */
package unnamed;

final class ErrorSubscriber implements Callback2<Throwable> {
    final TrackSearchFragment fragment;

    ErrorSubscriber(final TrackSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(final Throwable throwable) {
        final Failure error = Failures.from(throwable);
        this.fragment.stopRefreshing();
        if (this.fragment.adapter != null) {
            this.fragment.adapter.setState(8);
            this.fragment.adapter.showError(ErrorMessages.of(this.fragment.activity, error));
        }
    }
}
