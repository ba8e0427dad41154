package com.deezer.android.ui.prototypes.userorartistitem;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArtistFactory;
import unnamed.ArtistModel;
import unnamed.BaseItemAdapter;
import unnamed.BasePrototypeScreen;
import unnamed.Callback2;
import unnamed.HostActivity;
import unnamed.TrackItemBinder;

/**
 * The artist item's prototype: the catalog's artists, as the home page lists them, in the artist
 * rows of {@link TrackItemBinder} (the artists lists' variant). A prototype only shows its rows:
 * taps do nothing.
 */
public final class PrototypeArtistListActivity extends HostActivity implements ArtistFactory {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BaseItemAdapter<Object> artists = BasePrototypeScreen.rows(new TrackItemBinder(this, 5));
        showPage(new BasePrototypeScreen("artist item", artists));
        BasePrototypeScreen.loadContents(new Callback2<List<Object>>() {
            @Override
            public void accept(List<Object> contents) {
                List<Object> shown = new ArrayList<>();
                for (Object content : contents) {
                    if (content instanceof ArtistModel) {
                        shown.add(content);
                    }
                }
                artists.setItems(shown);
            }
        });
    }

    @Override
    public void onArtistClick(@NonNull View row, @NonNull ArtistModel artist, int variant) {
    }
}
