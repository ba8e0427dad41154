package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The row of a talk episode (row_show_episode): its cover, title and show, its favourite mark, its
 * download state, how far the user listened, and the mark of the episode the player has.
 */
public class ItemStateView extends LinearLayout {
    /** Style flag: the row shows the favourite mark. */
    public static final int STYLE_FAVORITE = 1;
    /** Style flag: the row shows the cover. */
    public static final int STYLE_COVER = 2;
    /** Style flag: the row shows the show's title. */
    public static final int STYLE_SUBTITLE = 4;

    /**
     * How the row shows its episode.
     */
    public enum UiState {
        /** It can be played. */
        AVAILABLE,
        /** It can't be played (withdrawn, or not where the user is): the row is dimmed. */
        UNAVAILABLE
    }

    private ImageView cover;
    private TextView title;
    private TextView subtitle;
    private View favorite;
    private View explicit;
    private TextView state;
    private ProgressBar progress;
    private View playing;
    private int style;

    public ItemStateView(Context context) {
        super(context);
    }

    public ItemStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cover = (ImageView) findViewById(R.id.cover);
        title = (TextView) findViewById(R.id.item_title);
        subtitle = (TextView) findViewById(R.id.item_subtitle);
        favorite = findViewById(R.id.item_favorite);
        explicit = findViewById(R.id.item_explicit);
        state = (TextView) findViewById(R.id.item_state);
        progress = (ProgressBar) findViewById(R.id.item_progress);
        playing = findViewById(R.id.item_playing);
    }

    @NonNull
    public final ImageView getCoverView() {
        return cover;
    }

    public final void setUIState(@NonNull UiState uiState) {
        boolean available = uiState == UiState.AVAILABLE;
        setEnabled(available);
        setAlpha(available ? 1f : 0.4f);
    }

    /**
     * Shows the episode's texts and marks, as the style flags say.
     */
    public final void bind(@NonNull Track track, int style) {
        this.style = style;
        title.setText(track.getTitle());
        CharSequence show = (style & STYLE_SUBTITLE) != 0 ? track.getArtistName() : null;
        subtitle.setText(show);
        subtitle.setVisibility(TextUtils.isEmpty(show) ? View.GONE : View.VISIBLE);
        cover.setVisibility((style & STYLE_COVER) != 0 ? View.VISIBLE : View.GONE);
        explicit.setVisibility(View.GONE);
        updateFavorite(track);
        bindState(track);
        updateProgress(track);
    }

    /**
     * As {@link #bind(Track, int)}, for the full row: the row is dimmed when the episode can't be
     * played, and it shows the explicit badge.
     */
    public final void bind(@NonNull Track track, int style, boolean available, @NonNull ItemPredicates predicates) {
        bind(track, style);
        setUIState(available ? UiState.AVAILABLE : UiState.UNAVAILABLE);
        explicit.setVisibility(predicates.explicit ? View.VISIBLE : View.GONE);
    }

    public final void updateFavorite(@NonNull Track track) {
        favorite.setVisibility((style & STYLE_FAVORITE) != 0 && track.isLoved() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the download state of the episode: nothing while it is fine.
     */
    public final void bindState(@NonNull Track track) {
        TrackState trackState = track.getTrackState();
        boolean shown = trackState != null && trackState != TrackState.OK;
        state.setText(shown ? trackState.name() : null);
        state.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows how far the user listened: nothing for a new episode, a half bar for a started one, a
     * full bar for one played to the end.
     */
    public final void updateProgress(@NonNull Track track) {
        int playState = track instanceof EpisodeTrack ? ((EpisodeTrack) track).playState : EpisodeTrack.PLAY_STATE_NEW;
        progress.setMax(EpisodeTrack.PLAY_STATE_PLAYED);
        progress.setProgress(playState);
        progress.setVisibility(playState == EpisodeTrack.PLAY_STATE_NEW ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows whether the player has the episode (one of {@link PlaybackActions}' states).
     */
    public final void setPlayingState(int playbackState) {
        playing.setVisibility(playbackState == PlaybackActions.STATE_NONE ? View.GONE : View.VISIBLE);
        playing.setActivated(playbackState == PlaybackActions.STATE_PLAYING);
    }
}
