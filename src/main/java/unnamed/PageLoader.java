/*
 * Turns one page request into a playlist stream: loads the artist's playlists from the request
 * offset, maps them to a PageResult, and on failure shows the error and resumes with an empty
 * source.
 */
package unnamed;

final class PageLoader implements ErrorConsumer<PlaylistFragment2.PageRequest, StreamSource<? extends PlaylistFragment2.PageResult>> {
    final PlaylistFragment2 fragment;

    PageLoader(PlaylistFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final StreamSource<? extends PlaylistFragment2.PageResult> apply(PlaylistFragment2.PageRequest request) {
        // sort is false only for a non-refresh request at offset 0.
        boolean sort = request.refresh || request.offset > 0;
        return fragment.playlistRepository.loadPlaylists(fragment.artist.getId(), request.offset, sort)
                .map(new PageMapper(this, request))
                .observeOn(UiSchedulers.mainThread()).doOnError(new ErrorObserver(fragment))
                .onErrorResumeNext(ObservableCreator.wrap(EmptySource.INSTANCE));
    }
}
