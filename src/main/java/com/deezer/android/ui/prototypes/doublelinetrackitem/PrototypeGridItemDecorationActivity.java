/*
 * Shows the favourite tracks in a two-column grid by overriding the prototype screen's
 * setFragment. When the screen gets its fragment, the fragment's list is given a grid layout
 * manager and a spacing decoration fed by an impression tracker. The tracks load into the adapter
 * after the screen is shown. Track clicks do nothing, and every track reports no playing state.
 */
package com.deezer.android.ui.prototypes.doublelinetrackitem;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import unnamed.BaseFragment3;
import unnamed.BaseItemAdapter;
import unnamed.BasePrototypeScreen;
import unnamed.HostActivity;
import unnamed.ImpressionItem;
import unnamed.ImpressionTracker;
import unnamed.PlaybackActions;
import unnamed.R;
import unnamed.ShowEpisodeBinder;
import unnamed.SpacingDecoration;
import unnamed.Track;
import unnamed.TrackActionHandler;

/**
 * The grid item decorations' prototype: the tracks of the signed-in user's favourites playlist in
 * a grid of two columns, each a track row of a playlist's page, spaced and divided by the library
 * lists' {@link SpacingDecoration}. A prototype only shows its rows: taps do nothing.
 */
public final class PrototypeGridItemDecorationActivity extends HostActivity implements TrackActionHandler, PlaybackActions {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseItemAdapter<Object> tracks = BasePrototypeScreen.rows(new ShowEpisodeBinder(this, this, 6));
        showPage(new BasePrototypeScreen("Grid item decorations", tracks) {
            @Override
            public void setFragment(Fragment fragment) {
                super.setFragment(fragment);
                // The cast expects the fragment to be a BaseFragment3; any other fragment type
                // throws ClassCastException here.
                RecyclerView list = ((BaseFragment3) fragment).getRecyclerView();
                // The grid has two spans and each item takes one, so positions 0 and 1 share the
                // first row, and 2 and 3 the second.
                list.setLayoutManager(new GridLayoutManager(list.getContext(), 2));
                // Every cell shows a track: each is spaced as content.
                ImpressionTracker cells = new ImpressionTracker(list);
                // The tracker is what the spacing decoration below reads, so it must be set up
                // before that decoration is added.
                cells.track(new ImpressionItem() {
                    @Override
                    public String getImpressionId(int position) {
                        // The impression id is just the adapter position as text: position 5 gives
                        // "5". Ids therefore follow the list's order, not the tracks themselves.
                        return String.valueOf(position);
                    }
                });
                Resources resources = list.getResources();
                // All the spacing values and the divider color come from the library's dimension
                // and color resources, so the grid is spaced like the library lists.
                list.addItemDecoration(new SpacingDecoration(cells,
                        resources.getDimensionPixelSize(R.dimen.library_item_spacing),
                        resources.getDimensionPixelSize(R.dimen.library_side_margin),
                        resources.getDimensionPixelSize(R.dimen.library_divider_inset),
                        ContextCompat.getColor(list.getContext(), R.color.library_divider),
                        resources.getDimensionPixelSize(R.dimen.library_top_offset),
                        resources.getDimensionPixelSize(R.dimen.library_section_spacing),
                        resources.getDimensionPixelSize(R.dimen.library_bottom_spacing)));
            }
        });
        // The favourite tracks load into the adapter after the screen, with its grid override, has
        // been handed to showPage.
        BasePrototypeScreen.loadFavoriteTracks(this, tracks);
    }

    @Override
    public void onTrackClick(@NonNull Track track) {
    }

    @Override
    public int getTrackState(@NonNull Track track) {
        // Every track reports STATE_NONE, so no row is drawn as playing.
        return STATE_NONE;
    }
}
