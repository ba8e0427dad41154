/*
 * Builds one mixed adapter for albums and playlists, registers a row binder for each of its row
 * ids and puts it on a prototype screen. The shared content loader then fills it with the
 * catalog's items. The activity itself is the factory and the row listener handed to each binder,
 * and its listener methods are empty or return false, so the rows only display.
 */
package com.deezer.android.ui.prototypes.albumorplaylistitem;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumFactory;
import unnamed.AlbumModel;
import unnamed.BasePrototypeScreen;
import unnamed.Callback2;
import unnamed.HostActivity;
import unnamed.ItemRowListener;
import unnamed.MixedItemAdapter;
import unnamed.Playlist;
import unnamed.PlaylistFactory;
import unnamed.PlayerItemBinder;
import unnamed.PlaylistItemBinder;
import unnamed.R;

/**
 * The album item's prototype: the catalog's albums and playlists, as the home page lists them, in
 * the rows that {@link MixedItemAdapter} picks for them (an album's {@link PlayerItemBinder}, a
 * playlist's {@link PlaylistItemBinder}). A prototype only shows its rows: taps do nothing.
 */
public final class PrototypeAlbumListActivity extends HostActivity
        implements AlbumFactory, PlaylistFactory, ItemRowListener<Object> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts over an empty list, so the screen shows no rows until accept below
        // replaces the items.
        final MixedItemAdapter items = new MixedItemAdapter(new ArrayList<>());
        items.registerDelegate(R.id.list_row_album, new PlayerItemBinder(this, this));
        items.registerDelegate(R.id.list_row_playlist, new PlaylistItemBinder(this, this));
        // Both playlist row ids get a PlaylistItemBinder, so whichever of the two the adapter
        // picks for a playlist, a binder is registered for it.
        items.registerDelegate(R.id.list_row_playlist_editable, new PlaylistItemBinder(this, this));
        showPage(new BasePrototypeScreen("album item", items));
        BasePrototypeScreen.loadContents(new Callback2<List<Object>>() {
            @Override
            public void accept(List<Object> contents) {
                List<Object> shown = new ArrayList<>();
                // Only albums and playlists are kept, in the loader's order. Any other kind of
                // item is dropped, since no binder here can draw it.
                for (Object content : contents) {
                    if (content instanceof AlbumModel || content instanceof Playlist) {
                        shown.add(content);
                    }
                }
                // The filtered list replaces the adapter's items in one call, once the load has
                // finished.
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
    public void onItemShown(@NonNull Object item) {
    }
}
