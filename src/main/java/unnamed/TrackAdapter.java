/*
 * Adapter for track rows in a list view, built on ViewCachingAdapter so single rows can be redrawn
 * later. It keeps its own copy of the tracks. newView reuses or inflates a TrackCardHolder and
 * styles each row by availability and by its place relative to playingPosition. The row count
 * stops at playingPosition unless showAll is set. As Glide's preload model provider, it hands out
 * up to 10 tracks from a position, with the one shared request builder.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;

import java.util.ArrayList;
import java.util.List;

public class TrackAdapter
        extends ViewCachingAdapter
        implements ListPreloader.PreloadModelProvider<Track2> {
    /**
     * The only view type returned, for every position.
     */
    public static final Integer VIEW_TYPE_TRACK = 0;
    @NonNull
    public final List<Track2> tracks;
    /**
     * Returned by isEnabled for every position.
     */
    private final boolean enabled;
    private final Context context;
    private final LayoutInflater inflater;
    private final DrawableRequestBuilder<Track2> imageRequest;
    private static final String TAG = TrackAdapter.class.getSimpleName();
    /**
     * When false, getCount stops after playingPosition.
     */
    public boolean showAll;
    public PlaybackListener listener;
    /** The page's listener for finished row actions (see TrackListFragment); null with no page. */
    public TrackListFragment.OnStateChangedListener trackListener;
    /**
     * The row marked as current; rows before it get the dimmed style. Defaults to 0.
     */
    public int playingPosition;

    public TrackAdapter(Context context, @NonNull List<? extends Track2> tracks, boolean showAll, boolean enabled) {
        Log2.trace();
        this.context = context;
        this.tracks = new ArrayList<Track2>(tracks.size());
        this.tracks.addAll(tracks);
        this.inflater = LayoutInflater.from(context);
        this.showAll = showAll;
        this.imageRequest = Glide.with(context).from(Track2.class);
        this.enabled = enabled;
    }

    @Override
    public final View newView(int position, View convertView, ViewGroup parent) {
        View view;
        TrackCardHolder trackCard;
        // Recycled rows carry their TrackCardHolder in the view tag.
        if (convertView == null) {
            View inflate = this.inflater.inflate(R.layout.track_list_item, parent, false);
            trackCard = new TrackCardHolder(inflate, this.context, this.listener, this.imageRequest);
            inflate.setTag(trackCard);
            view = inflate;
        } else {
            trackCard = (TrackCardHolder) convertView.getTag();
            view = convertView;
        }
        Track2 track = getTrack(position);
        if (track != null) {
            boolean isPlaying;
            TextStyleSpan span;
            int primaryColor;
            int textColor;
            boolean isCurrent = position == this.playingPosition;
            if (PlayerManager.getInstance().getPlayState() == 5) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
            boolean isBeforePlaying = this.playingPosition > position;
            trackCard.track = track;
            trackCard.position = position;
            trackCard.rootLayout.setTag(R.id.tag_track, track);
            // Three styles apply. Unavailable tracks get the active state, a primary-color tint
            // and dim text. Rows at or after the playing row, or any row while display is blocked,
            // get accent text and no tint (primaryColor 0). Rows before the playing row get a
            // secondary-color tint and dim text.
            if (track == null || !TrackPredicates.isAvailable(track)) {
                trackCard.rootLayout.setActiveState(true);
                primaryColor = trackCard.primaryColor;
                textColor = trackCard.dimColor;
                span = trackCard.pressedTint;
            } else if (!isBeforePlaying || PlayerManager.getInstance().isDisplayBlocked()) {
                textColor = trackCard.accentColor;
                span = trackCard.normalTint;
                trackCard.rootLayout.setActiveState(false);
                primaryColor = 0;
            } else {
                primaryColor = trackCard.secondaryColor;
                textColor = trackCard.dimColor;
                span = trackCard.pressedTint;
                trackCard.rootLayout.setActiveState(false);
            }
            ImageView coverView = trackCard.getCoverView();
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned.
            if (isCurrent) {
                coverView.setVisibility(View.VISIBLE);
            } else {
                coverView.setVisibility(View.INVISIBLE);
            }
            if (isCurrent) {
                if (isPlaying) {
                    trackCard.getCoverView().setImageResource(R.drawable.ic_explorer_playing);
                    ((AnimationDrawable) trackCard.getCoverView().getDrawable()).start();
                } else {
                    trackCard.getCoverView().setImageResource(R.drawable.track_selector);
                }
            }
            if (track == null || track.getBadgeType() != 1) {
                // The holder's selected flag records whether the badge icon is set, so the
                // compound drawable changes only when the badge state changes.
                if (trackCard.selected) {
                    trackCard.getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    trackCard.selected = false;
                }
            } else if (!trackCard.selected) {
                trackCard.getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130838208, 0);
                trackCard.selected = true;
            }
            SpannableString artist;
            if (track != null) {
                if (trackCard.coverImage == null) {
                    trackCard.coverImage = (ImageView) trackCard.rootLayout.findViewById(R.id.cover_image);
                }
                ImageView image2 = trackCard.coverImage;
                // Clearing the filter when primaryColor is 0 stops a recycled view from keeping
                // the previous row's tint.
                if (primaryColor != 0) {
                    image2.setColorFilter(primaryColor, PorterDuff.Mode.MULTIPLY);
                } else {
                    image2.clearColorFilter();
                }
                trackCard.requestBuilder.load(track).placeholder(2130838137).into(image2);
                trackCard.getTitleView().setText(track.getTitle());
                trackCard.getTitleView().setTextColor(textColor);
                if (track.isSponsored()) {
                    trackCard.getSubtitleView().setText(Strings.get("title.sponsored.uppercase"));
                    trackCard.getSubtitleView().setVisibility(View.VISIBLE);
                } else {
                    trackCard.getSubtitleView().setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(track.getAlbumTitle())) {
                    artist = new SpannableString(track.getArtistName() == null ? "" : track.getArtistName());
                } else {
                    // Shows "artist - album" when there is an album title, or the artist alone
                    // (empty if null) when there isn't.
                    artist = new SpannableString((track.getArtistName() + " - ") + track.getAlbumTitle());
                }
                if (!TextUtils.isEmpty(track.getArtistName())) {
                    // The span covers only the artist name, e.g. in "Foo - Bar" characters 0 to 3;
                    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                    artist.setSpan(span, 0, track.getArtistName().length(), 33);
                }
                trackCard.getArtistView().setText(artist);
            } else {
                trackCard.getTitleView().setText("");
                trackCard.getArtistView().setText("");
            }
        }
        return view;
    }

    public final Track2 getTrack(int position) {
        Track2 track;
        // Positions outside the list return null, e.g. with 3 tracks both -1 and 3.
        if (position < 0 || position > this.tracks.size() - 1) {
            return null;
        }
        track = tracks.get(position);
        return track;
    }

    /**
     * Replaces the contents with Checks.copyNonNull of the input and updates showAll; it does not
     * notify observers itself.
     */
    public final void setTracks2(@NonNull List<? extends Track2> trackList, boolean showAll) {
        new StringBuilder("setTracks(trackList[").append(trackList.size()).append("], ").append(showAll).append(")");
        Log2.trace();
        this.tracks.clear();
        this.tracks.addAll(Checks.copyNonNull(trackList));
        this.showAll = showAll;
    }

    public int getCount() {
        if (this.showAll) {
            return tracks.size();
        }
        // Example: playingPosition 2 gives three rows whatever the list size. Rows past the end
        // get a null track, and newView leaves them unfilled.
        return this.playingPosition + 1;
    }

    @Override
    public Object getItem(int position) {
        return getTrack(position);
    }

    public long getItemId(int position) {
        // Ids equal positions, so they shift when tracks are replaced.
        return (long) position;
    }

    public int getItemViewType(int position) {
        return VIEW_TYPE_TRACK;
    }

    public List<Track2> getPreloadItems(int position) {
        if (this.tracks.isEmpty()) {
            return this.tracks;
        }
        // The end bound is exclusive, so at most 10 are returned, e.g. size 5 at position 0 gives
        // items 0 to 4.
        return this.tracks.subList(Math.min(position, this.tracks.size() - 1), Math.min(position + 10, this.tracks.size()));
    }

    public GenericRequestBuilder getPreloadRequestBuilder(Track2 item) {
        // Every item shares the same request builder.
        return this.imageRequest;
    }

    public boolean isEnabled(int position) {
        return this.enabled;
    }

    /**
     * Passed to each new TrackCardHolder to receive row events.
     */
    public static interface PlaybackListener
            extends TrackCardHolder.TrackCardListener {
    }
}
