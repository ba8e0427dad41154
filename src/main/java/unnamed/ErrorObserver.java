/*
 * Handles a failed playlist page load: stops the refresh indicator, sets adapter state 8, then
 * shows an error view built from the mapped throwable.
 */
package unnamed;

final class ErrorObserver implements Callback2<Throwable> {
    final PlaylistFragment2 fragment;

    ErrorObserver(PlaylistFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Throwable t) {
        fragment.stopRefreshing();
        fragment.adapter.setState(8);
        fragment.adapter.setError(ErrorViews.create(fragment.activity, ErrorMapper.map(t)));
    }
}
