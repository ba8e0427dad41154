package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Card of a suggestion: its text and the mix it plays, or two mixes made from the same text (one
 * button each). It shows whether one of its mixes is what the player plays.
 */
public final class SearchSuggestionViewHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    /** One mix (the card plays it), rather than two (a button each). */
    public final boolean isTrack;
    /** What the player plays and in which state. */
    @NonNull
    public final IndexedTrackSource source;
    /** The card's mix, when it has one. */
    @Nullable
    public TrackItem item;
    /** The card's two mixes, when it has two. */
    @Nullable
    public TrackItem first;
    @Nullable
    public TrackItem second;

    @NonNull
    private final SuggestionSource player;
    @NonNull
    private final TextView title;
    @NonNull
    private final View playingIndicator;

    private SearchSuggestionViewHolder(@NonNull View itemView, @NonNull SuggestionSource player, @NonNull IndexedTrackSource source, boolean isTrack) {
        super(itemView);
        this.player = player;
        this.source = source;
        this.isTrack = isTrack;
        this.title = (TextView) itemView.findViewById(R.id.item_title);
        this.playingIndicator = itemView.findViewById(R.id.item_playing);
        View firstButton = itemView.findViewById(R.id.suggestion_first);
        View secondButton = itemView.findViewById(R.id.suggestion_second);
        if (isTrack) {
            itemView.setOnClickListener(this);
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
        } else {
            firstButton.setOnClickListener(this);
            secondButton.setOnClickListener(this);
        }
    }

    @NonNull
    public static SearchSuggestionViewHolder create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull SuggestionSource player, @NonNull IndexedTrackSource source, boolean isTrack) {
        return new SearchSuggestionViewHolder(inflater.inflate(R.layout.row_suggestion, parent, false), player, source, isTrack);
    }

    /**
     * Shows the card's text and the player's state for it: -1 when the player plays none of its
     * mixes, 2 while one of them plays, any other state while one is loaded but does not play.
     */
    public final void bindPosition(int state) {
        TrackItem shown = isTrack ? item : first;
        this.boundItem = shown;
        title.setText(shown == null ? null : shown.id);
        playingIndicator.setVisibility(state == -1 ? View.GONE : View.VISIBLE);
        playingIndicator.setActivated(state == 2);
    }

    @Override
    public void onClick(View view) {
        TrackItem mix;
        if (isTrack) {
            mix = item;
        } else {
            mix = view.getId() == R.id.suggestion_second ? second : first;
        }
        if (mix != null) {
            player.play(mix);
        }
    }
}
