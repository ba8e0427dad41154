/*
 * Result callback for AlbumListScreen's list subscription. It stops refreshing, replaces the
 * adapter's data with the new sections, then picks a state. Results that arrive before onCreate
 * has made the adapter are ignored.
 */
package unnamed;

import java.util.List;

final class ListSuccessHandler implements fnt {
    final AlbumListScreen screen;

    ListSuccessHandler(AlbumListScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void a(Object obj) {
        List list = (List) obj;
        screen.stopRefreshing();
        AlbumAdapter adapter = screen.listAdapter;
        if (adapter != null) {
            screen.listAdapter.dataSet.replace(list);
            boolean handled;
            // The checks run in order, so an open search box gives state 2 even for an empty
            // result. Otherwise an empty list gives 16 and any other list gives 1.
            if (screen.filterInput.active) {
                handled = adapter.setState(2);
            } else if (CollectionUtils.isEmpty(list)) {
                handled = adapter.setState(16);
            } else {
                handled = adapter.setState(1);
            }
            // redraw everything when the state switch did not refresh the list itself
            if (!handled) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
