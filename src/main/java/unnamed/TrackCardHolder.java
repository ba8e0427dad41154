/*
 * Holds a track card's views and colors and turns clicks into TrackCardListener calls. The
 * constructor resolves colors and tints once, wires this holder as click listener of the action
 * button, and stores itself on the item view under R.id.holder_tag so it can be fetched from the
 * view. Text and cover views are found on first request and cached. Callers set position and
 * track, which onClick reports.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.deezer.android.ui.widget.CustomStateRelativeLayout;

public final class TrackCardHolder implements View.OnClickListener {
	public interface TrackCardListener {

		void onItemClicked(int selected);

		void onActionClicked(@NonNull Track2 selected, View actionButton);
	}

	private final TrackCardListener listener;
	private ImageView coverView;
	private TextView subtitleText;
	private TextView artistText;
	private TextView titleText;
	private View actionButton;

	/**
	 * Colors are resolved once from resources in the constructor and reused for the holder's
	 * lifetime.
	 */
	public final int primaryColor;
	public final int secondaryColor;
	public final int accentColor;
	public final int dimColor;
	public final TextStyleSpan pressedTint;
	public final TextStyleSpan normalTint;

	/**
	 * Glide request builder for Track2 models, supplied by the caller.
	 */
	public final DrawableRequestBuilder<Track2> requestBuilder;

	public int position;
	public boolean selected = false;
	public CustomStateRelativeLayout rootLayout;
	public Track2 track;
	public ImageView coverImage;

	public TrackCardHolder(View itemView, Context context, TrackCardHolder.TrackCardListener listener, DrawableRequestBuilder<Track2> requestBuilder) {
		this.rootLayout = (CustomStateRelativeLayout) itemView;
		this.requestBuilder = requestBuilder;

		this.normalTint = new TextStyleSpan(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tint_color_normal)));
		this.pressedTint = new TextStyleSpan(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tint_color_normal)));
		this.primaryColor = ContextCompat.getColor(context, R.color.primary_color_normal);
		this.secondaryColor = ContextCompat.getColor(context, R.color.secondary_color_normal);
		this.accentColor = ContextCompat.getColor(context, R.color.accent_color_normal);
		this.dimColor = ContextCompat.getColor(context, R.color.dim_color_normal);

		// actionButton is still null here, so the lookup always runs; the layout must contain
		// card_action_button, since the next line uses the result.
		if (this.actionButton == null) {
			this.actionButton = this.rootLayout.findViewById(R.id.card_action_button);
		}
		this.actionButton.setOnClickListener(this);
		// The tag lets code that has only the item view retrieve this holder.
		itemView.setTag(R.id.holder_tag, this);
		this.listener = listener;
	}

	public final TextView getTitleView() {
		if (this.titleText == null) {
			this.titleText = (TextView) this.rootLayout.findViewById(R.id.card_title);
		}
		return this.titleText;
	}

	public final TextView getArtistView() {
		if (this.artistText == null) {
			this.artistText = (TextView) this.rootLayout.findViewById(R.id.card_artist);
		}
		return this.artistText;
	}

	public final TextView getSubtitleView() {
		if (this.subtitleText == null) {
			this.subtitleText = (TextView) this.rootLayout.findViewById(R.id.card_subtitle);
		}
		return this.subtitleText;
	}

	public final ImageView getCoverView() {
		if (this.coverView == null) {
			this.coverView = (ImageView) this.rootLayout.findViewById(R.id.card_cover);
		}
		return this.coverView;
	}

	@Override
	public final void onClick(View view) {
		// Root clicks reach this method only if this holder is also set as the root layout's click
		// listener, which the constructor does not do; they report position.
		if (view == this.rootLayout) {
			if (this.listener != null) {
				this.listener.onItemClicked(this.position);
				return;
			}
			return;
		}

		switch (view.getId()) {
			// Reports the current track and passes the root layout, not the action button, as the
			// view argument; track is whatever the caller last assigned and is null if never set.
			case R.id.card_action_button:
				if (this.listener != null) {
					this.listener.onActionClicked(this.track, this.rootLayout);
					return;
				}
				return;

			default:
				return;
		}
	}
}
