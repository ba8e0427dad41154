/*
 * Wraps each album and playlist that the shared loader returns in a card model and shows them
 * through a single card binder on a prototype screen. The adapter comes from
 * BasePrototypeScreen.rows with that one binder. The activity serves as the card factory, and its
 * three card callbacks do nothing or return false.
 */
package com.deezer.android.ui.prototypes.cards;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumModel;
import unnamed.BaseItemAdapter;
import unnamed.BasePrototypeScreen;
import unnamed.Callback2;
import unnamed.CardFactory;
import unnamed.CardItemBinder;
import unnamed.CardModel;
import unnamed.HostActivity;
import unnamed.Playlist;
import unnamed.R;

/**
 * The cards item's prototype: the catalog's albums and playlists, as the home page lists them, on
 * the content cards of {@link CardItemBinder}. A prototype only shows its rows: taps do nothing.
 */
public final class PrototypeCardsActivity extends HostActivity implements CardFactory {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is final so that the load callback below can fill it once the contents
        // arrive.
        final BaseItemAdapter<Object> cards = BasePrototypeScreen.rows(new CardItemBinder(this));
        showPage(new BasePrototypeScreen("Cards item", cards));
        BasePrototypeScreen.loadContents(new Callback2<List<Object>>() {
            @Override
            public void accept(List<Object> contents) {
                List<Object> shown = new ArrayList<>();
                for (Object content : contents) {
                    // Items that are neither albums nor playlists produce no card, so the card
                    // count can be lower than the loaded count.
                    if (content instanceof AlbumModel) {
                        // An album card takes the album's title and subtitle, and uses the album
                        // itself as the cover source.
                        shown.add(card(((AlbumModel) content).getTitle(), ((AlbumModel) content).getSubtitle(), content));
                    } else if (content instanceof Playlist) {
                        // A playlist card passes null as its subtitle, so getSubtitle returns null
                        // for it.
                        shown.add(card(((Playlist) content).getTitle(), null, content));
                    }
                }
                cards.setItems(shown);
            }
        });
    }

    /**
     * Builds a card over fixed values captured when it is created. Each getter returns its value
     * unchanged, and the error image is always the placeholder cover.
     */
    private static CardModel card(@NonNull final CharSequence title, @Nullable final CharSequence subtitle, final Object cover) {
        return new CardModel() {
            @NonNull
            @Override
            public CharSequence getTitle() {
                return title;
            }

            @Override
            public CharSequence getSubtitle() {
                return subtitle;
            }

            @Override
            public Object getCover() {
                return cover;
            }

            @Override
            public int getErrorRes() {
                return R.drawable.placeholder_cover;
            }
        };
    }

    @Override
    public void onCardClick(@NonNull CardModel card) {
    }

    @Override
    public boolean onCardLongClick(@NonNull View view, @NonNull CardModel card) {
        return false;
    }

    @Override
    public void onCardMenuClick(@NonNull View view, @NonNull CardModel card) {
    }
}
