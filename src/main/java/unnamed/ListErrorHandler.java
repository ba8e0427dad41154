/*
 * Error callback for AlbumListScreen's list subscription. It maps the throwable to a Content type,
 * stops the refresh spinner and, once the adapter exists, shows an error item in state 8.
 */
package unnamed;

final class ListErrorHandler implements fnt {
    final AlbumListScreen screen;

    ListErrorHandler(AlbumListScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void a(Object obj) {
        Throwable throwable = (Throwable) obj;
        Content errorType = ErrorMapper.map(throwable);
        screen.stopRefreshing();
        AlbumAdapter adapter = screen.listAdapter;
        if (adapter != null) {
            adapter.setError(ErrorItems.create(((BaseRefreshScreen) screen).activity, errorType));
            adapter.setState(8);
        }
    }

}
