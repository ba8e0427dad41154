/*
 * Track row bound one aspect at a time through static binders (position, texts, cover picture,
 * playback state) onto views looked up after inflation. The track stored by the static bindTrack
 * is also the one a tap hands to the callback from setTrackCallback.
 */
package com.deezer.android.ui.recyclerview.widget.items;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import unnamed.R;
import unnamed.Track;
import unnamed.TrackActionHandler;

/**
 * Row of a track: its cover, then its title and, under it, its artist (row_track_cover).
 */
public class TrackWithCoverItemView extends LinearLayout {
    public ImageView cover;
    private TextView title;
    private TextView subtitle;
    /** The row's place in its list. */
    private int position;
    @Nullable
    private Track track;
    @Nullable
    private TrackActionHandler callback;

    public TrackWithCoverItemView(Context context) {
        super(context);
    }

    public TrackWithCoverItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every binder assumes these lookups found views, so the row must come from a layout that
        // holds these three ids.
        cover = (ImageView) findViewById(R.id.cover);
        title = (TextView) findViewById(R.id.item_title);
        subtitle = (TextView) findViewById(R.id.item_subtitle);
    }

    public final void bindTrack(CharSequence title, CharSequence artist) {
        this.title.setText(title);
        this.subtitle.setText(artist);
    }

    public static void bindPosition(TrackWithCoverItemView view, int position) {
        view.position = position;
    }

    public final int getPosition() {
        return position;
    }

    public static void bindTrack(TrackWithCoverItemView view, @Nullable Track track) {
        view.track = track;
        if (track == null) {
            // The cast selects the two-text instance method; without it a call with two nulls
            // would be ambiguous with this static overload. A null track clears both texts.
            view.bindTrack((CharSequence) null, null);
        } else {
            view.bindTrack(track.getTitle(), track.getArtistName());
        }
    }

    /**
     * A tap on the row hands its track to the callback; no callback leaves the row inert.
     */
    public final void setTrackCallback(@Nullable TrackActionHandler callback) {
        this.callback = callback;
        // Removing the listener is not enough on its own, because setOnClickListener marks the
        // view clickable, so clickable is reset here to leave the row inert.
        if (callback == null) {
            setOnClickListener(null);
            setClickable(false);
        } else {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler and the track are read when the tap happens, so a later
                    // bindTrack or setTrackCallback changes what the tap does without a new
                    // listener; with no track bound, the tap does nothing.
                    TrackActionHandler handler = TrackWithCoverItemView.this.callback;
                    if (handler != null && track != null) {
                        handler.onTrackClick(track);
                    }
                }
            });
        }
    }

    public static void bindCover(TrackWithCoverItemView view, @Nullable Track track,
                                 @Nullable BitmapTransformation[] transformations) {
        // With no track or an empty cover URL, any pending Glide load on the view is cleared
        // before the placeholder is set, so a late load for a recycled row cannot overwrite it.
        if (track == null || TextUtils.isEmpty(track.coverUrl)) {
            Glide.clear(view.cover);
            view.cover.setImageResource(R.drawable.track_cover_placeholder);
        } else if (transformations == null || transformations.length == 0) {
            Glide.with(view.getContext()).load(track.coverUrl).placeholder(R.drawable.track_cover_placeholder).into(view.cover);
        } else {
            Glide.with(view.getContext()).load(track.coverUrl).placeholder(R.drawable.track_cover_placeholder)
                    .transform(transformations).into(view.cover);
        }
    }

    /**
     * The player's state for the row's track (0 when it is not the track played): the track
     * played shows highlighted, a track that can't be played shows disabled.
     */
    public static void bindTrackState(TrackWithCoverItemView view, @Nullable Track track, int state) {
        // Any nonzero state, for example 1 or 2, activates the row; a null track keeps the row
        // enabled.
        view.setActivated(state != 0);
        view.setEnabled(track == null || track.isPlayable());
    }
}
