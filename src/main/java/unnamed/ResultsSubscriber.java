/*
 * Delivers each sorted, text-filtered track list to the fragment's adapter after ending the
 * refresh, then picks which state the adapter shows.
 */
package unnamed;

import java.util.List;

final class ResultsSubscriber implements Callback2<List<Track>> {
    final TrackSearchFragment fragment;

    ResultsSubscriber(final TrackSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(final List<Track> list) {
        this.fragment.stopRefreshing();
        if (this.fragment.adapter == null) {
            return;
        }
        this.fragment.adapter.setItems((List)list);
        boolean b;
        // Active search takes precedence, so a search with no matches shows state 2, not 16.
        if (this.fragment.searchState.active) {
            b = this.fragment.adapter.showState(2);
        }
        else if (TrackFilters.isEmpty((List)list)) {
            b = this.fragment.adapter.showState(16);
        }
        else {
            b = this.fragment.adapter.showState(1);
        }
        // If showState returns false, the adapter is notified directly so the items just set are
        // still redrawn.
        if (!b) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
