/*
 * Wraps a loaded playlist page as a PageResult and marks it exhausted when its size does not
 * exceed the requested offset.
 */
package unnamed;

final class PageMapper
        implements ErrorConsumer<ItemPage<Playlist>, PlaylistFragment2.PageResult> {
    final PageLoader loader;
    final PlaylistFragment2.PageRequest request;

    PageMapper(PageLoader loader, PlaylistFragment2.PageRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final PlaylistFragment2.PageResult apply(ItemPage<Playlist> items) {
        // Offset 20 with 20 items gives exhausted true; offset 20 with 35 items gives false.
        return new PlaylistFragment2.PageResult(items, items.size() <= request.offset);
    }
}
