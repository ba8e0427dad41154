package com.deezer.android.ui.prototypes.doublelinetrackitem;

import android.os.Bundle;
import android.support.annotation.NonNull;

import unnamed.BaseItemAdapter;
import unnamed.BasePrototypeScreen;
import unnamed.HostActivity;
import unnamed.PlaybackActions;
import unnamed.ShowEpisodeBinder;
import unnamed.Track;
import unnamed.TrackActionHandler;

/**
 * The track in playlist item's prototype: the tracks of the signed-in user's favourites playlist
 * in the track rows of a playlist's page ({@link ShowEpisodeBinder}, the own playlist's style),
 * none of them playing. A prototype only shows its rows: taps do nothing.
 */
public final class PrototypeDoubleLineTrackListActivity extends HostActivity implements TrackActionHandler, PlaybackActions {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseItemAdapter<Object> tracks = BasePrototypeScreen.rows(new ShowEpisodeBinder(this, this, 6));
        showPage(new BasePrototypeScreen("track in playlist item", tracks));
        BasePrototypeScreen.loadFavoriteTracks(this, tracks);
    }

    @Override
    public void onTrackClick(@NonNull Track track) {
    }

    @Override
    public int getTrackState(@NonNull Track track) {
        return STATE_NONE;
    }
}
