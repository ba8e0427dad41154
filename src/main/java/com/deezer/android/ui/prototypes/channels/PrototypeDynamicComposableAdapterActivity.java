/*
 * Builds an adapter inline whose view type is chosen from each item's class and registers one
 * binder for each type. It shows that adapter on a prototype screen, which the shared loader then
 * fills with the albums, playlists and artists among the loaded items. The activity is the factory
 * and the listener for all three binders, and its callbacks do nothing or return false.
 */
package com.deezer.android.ui.prototypes.channels;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumFactory;
import unnamed.AlbumModel;
import unnamed.ArtistBinder;
import unnamed.ArtistFactory;
import unnamed.ArtistModel;
import unnamed.BaseItemAdapter;
import unnamed.BasePrototypeScreen;
import unnamed.Callback2;
import unnamed.HostActivity;
import unnamed.ItemRowListener;
import unnamed.PlayerItemBinder;
import unnamed.Playlist;
import unnamed.PlaylistFactory;
import unnamed.PlaylistItemBinder;
import unnamed.R;

/**
 * The composable adapter's prototype: one adapter made of the binders of several kinds of items
 * ({@link BaseItemAdapter#registerDelegate}), over the catalog's albums, playlists and artists as
 * the home page lists them, each in its binder's row. A prototype only shows its rows: taps do
 * nothing.
 */
public final class PrototypeDynamicComposableAdapterActivity extends HostActivity
        implements AlbumFactory, PlaylistFactory, ArtistFactory, ItemRowListener<Object> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BaseItemAdapter<Object> items = new BaseItemAdapter<Object>() {
            @Override
            protected int getItemViewType(@NonNull Object item) {
                // The checks run in order: an album gets the album row, a playlist gets the
                // playlist row, and anything else gets the artist card row. The filter in accept
                // makes sure that last case only ever sees artists.
                return item instanceof AlbumModel ? R.id.list_row_album
                        : item instanceof Playlist ? R.id.list_row_playlist : R.id.list_row_artist_card;
            }
        };
        // Each id that getItemViewType can return has a binder registered here. A new kind of item
        // needs both a type branch and a registration, or its rows have no binder to draw them.
        items.registerDelegate(R.id.list_row_album, new PlayerItemBinder(this, this));
        items.registerDelegate(R.id.list_row_playlist, new PlaylistItemBinder(this, this));
        items.registerDelegate(R.id.list_row_artist_card, new ArtistBinder(this, this));
        showPage(new BasePrototypeScreen("DynamicComposableAdapter", items));
        BasePrototypeScreen.loadContents(new Callback2<List<Object>>() {
            @Override
            public void accept(List<Object> contents) {
                List<Object> shown = new ArrayList<>();
                for (Object content : contents) {
                    // The filter keeps exactly the three kinds the type mapping covers. Without
                    // it, any other item would fall through to the artist card row.
                    if (content instanceof AlbumModel || content instanceof Playlist || content instanceof ArtistModel) {
                        shown.add(content);
                    }
                }
                items.setItems(shown);
            }
        });
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull AlbumModel album) {
    }

    @Override
    public boolean onItemLongClick(@NonNull View view, @NonNull AlbumModel album) {
        return false;
    }

    @Override
    public void open(@NonNull Playlist playlist) {
    }

    @Override
    public void onArtistClick(@NonNull View row, @NonNull ArtistModel artist, int variant) {
    }

    @Override
    public void onItemShown(@NonNull Object item) {
    }
}
