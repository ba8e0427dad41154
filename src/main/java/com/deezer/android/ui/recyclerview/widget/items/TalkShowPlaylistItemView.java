/*
 * Header row filled from its inflated layout: onFinishInflate looks up the cover, title and
 * subtitle once, setPlaylist writes the title and an episode count into them, and callers load the
 * cover picture themselves through getCoverView.
 */
package com.deezer.android.ui.recyclerview.widget.items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.Playlist;
import unnamed.R;
import unnamed.Strings;

/**
 * The header row of a talk show's playlist: its cover, its title and how many episodes it has
 * (item_view_talkshow_header).
 */
public class TalkShowPlaylistItemView extends LinearLayout {
    private ImageView cover;
    private TextView title;
    private TextView subtitle;

    public TalkShowPlaylistItemView(Context context) {
        super(context);
    }

    public TalkShowPlaylistItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These views stay null until inflation finishes, so getCoverView and setPlaylist only
        // work on a row inflated from a layout that holds these ids.
        cover = (ImageView) findViewById(R.id.cover);
        title = (TextView) findViewById(R.id.item_title);
        subtitle = (TextView) findViewById(R.id.item_subtitle);
    }

    @NonNull
    public final ImageView getCoverView() {
        return cover;
    }

    /**
     * Shows the playlist's title and its number of episodes.
     */
    public final void setPlaylist(@NonNull Playlist playlist) {
        title.setText(playlist.getTitle());
        int count = playlist.getTrackCount();
        // A count of exactly 1 picks the singular string; any other count, zero included, picks
        // the plural one, and the count is passed as the string's argument.
        subtitle.setText(Strings.get(count == 1 ? "talk.episodes.count.single" : "talk.episodes.count.plural", count));
        setContentDescription(playlist.getTitle());
    }
}
