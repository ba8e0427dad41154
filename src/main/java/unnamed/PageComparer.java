/*
 * Comparer given to the distinct filter on playlist page requests in PlaylistFragment2.onStart.
 */
package unnamed;

final class PageComparer implements Comparer {
    final PlaylistFragment2 fragment;

    PageComparer(PlaylistFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object first, Object second) {
        PlaylistFragment2.PageRequest previous = (PlaylistFragment2.PageRequest) first;
        PlaylistFragment2.PageRequest newer = (PlaylistFragment2.PageRequest) second;
        // With a previous offset of 20, a newer request at 20 or 10 without refresh gives true; an
        // offset of 40, or any refresh, gives false.
        return !newer.refresh && previous.offset >= newer.offset;
    }
}
