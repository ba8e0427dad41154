/*
 * Binds a Card to a card view and drives its play/pause button: drawable level 1 goes with the
 * pause action and level 0 with play, kept in step with playState. A click flips the level and
 * reports play, with the bound position, or pause to the listener. Binding runs only for a new
 * position or after needsRebind is set, and showCover chooses between a Glide cover load and the
 * placeholder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PlayPauseHolder extends ViewHolder<Card> implements View.OnClickListener {
	public interface PlayPauseListener {
		void onPlayClicked(int position);

		void onPauseClicked();
	}

	/**
	 * Counter shared by all instances and appended to logTag, so the first holder's tag ends in 0
	 * and the second's in 1.
	 */
	private static int instanceCount = 0;

	public boolean showCover = false;
	public boolean needsRebind = false;
	private String logTag;
	// 0 shows the pause action, 1 shows the play action
	private int playState = 1;
	private PlayPauseListener listener;
	private int position = -1;
	private ImageView playButton;

	public PlayPauseHolder(View view, PlayPauseListener listener) {
		super(view);
		logTag = PlayPauseHolder.class.getCanonicalName();
		this.listener = listener;
		logTag += instanceCount;
		instanceCount++;
	}

	/**
	 * Looks up the button once and registers this holder as its click listener; bind calls it so
	 * clicks work from the first bind.
	 */
	private ImageView getButton() {
		if (playButton == null) {
			playButton = (ImageView) itemView.findViewById(R.id.card_play_pause_button);
			playButton.setOnClickListener(this);
		}
		return playButton;
	}

	public final void setPlayState(int newState) {
		int level = 0;
		// Does nothing when the state is unchanged, so the initial 1 needs no drawable update;
		// states other than 0 and 1 set level 0 with an empty description.
		if (newState != playState) {
			playState = newState;
			String description = "";
			switch (playState) {
				case 0:
					description = Strings.getString("action.pause").toString();
					level = 1;
					break;
				case 1:
					description = Strings.getString("action.play").toString();
					level = 0;
					break;
				default:
					level = 0;
					break;
			}
			getButton().getDrawable().setLevel(level);
			getButton().setContentDescription(description);
		}
	}

	public final void bind(int position, Card data) {
		// Skips null data, and skips rebinding the same position unless needsRebind was set; both
		// skips only log.
		if (data != null && (this.position != position || needsRebind)) {
			this.position = position;
			this.needsRebind = false;

			this.getButton();
			CardView cardView = (CardView) itemView;

			if (showCover) {
				cardView.setDescriptionTextVisibility(true);
				cardView.setPlayBtnVisibility(true);
				CardImageModel model = new CardImageModel(data.track.coverUrl,1);
				Glide.with(cardView.getContext()).load(model).placeholder(cardView.placeholderDrawable).error(R.drawable.card_default_cover).crossFade().centerCrop().transform(cardView.coverTransform).listener(new CardView.CoverLoadListener(cardView)).into(cardView.coverImage);
			} else {
				cardView.setDescriptionTextVisibility(false);
				cardView.setPlayBtnVisibility(false);
				Log2.logError();
				Glide.clear(cardView.coverImage);
				cardView.coverImage.setImageDrawable(cardView.placeholderDrawable);
				cardView.descriptionView.setVisibility(View.GONE);
			}
			// The title is uppercased for the description text in both branches.
			cardView.setDescriptionText(data.track.title.toUpperCase());
			return;

		}
		Log2.logError();
		return;
	}

	@Override
	public void onClick(View view) {
		int resId = view.getId();
		switch (resId) {
			case R.id.card_play_pause_button:
				// The level before the toggle picks the action: level 0 becomes 1 and reports play
				// with the bound position, level 1 becomes 0 and reports pause; setPlayState, when
				// the state changes, sets that same level again and updates the description.
				int level = playButton.getDrawable().getLevel();
				int nextLevel = level + 1;
				if (nextLevel > 1) {
					nextLevel = 0;
				}
				playButton.getDrawable().setLevel(nextLevel);
				if (level == 0) {
					setPlayState(0);
					if (listener != null) {
						listener.onPlayClicked(position);
					}
				} else {
					setPlayState(1);
					if (listener != null) {
						listener.onPauseClicked();
					}
				}
				break;
		}
	}
}
