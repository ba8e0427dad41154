/*
 * View holder for a Playlist row that finds its title, subtitle and icon views by id on first
 * request and caches them in fields, so each lookup runs at most once per holder and later calls
 * return the stored view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TitleSubtitleHolder extends ViewHolder<Playlist> {
	private ImageView coverView;
	private TextView subtitleView;
	private TextView titleView;

	public TitleSubtitleHolder(View itemView) {
		super(itemView);
	}

	public final TextView getTitleView() {
		if (this.titleView == null) {
			this.titleView = (TextView) itemView.findViewById(R.id.item_title);
		}
		return this.titleView;
	}

	public final TextView getSubtitleView() {
		if (this.subtitleView == null) {
			this.subtitleView = (TextView) itemView.findViewById(R.id.item_subtitle);
		}
		return this.subtitleView;
	}

	/**
	 * The icon view is cached in the coverView field.
	 */
	public final ImageView getIconView() {
		if (this.coverView == null) {
			this.coverView = (ImageView) itemView.findViewById(R.id.item_icon);
		}
		return this.coverView;
	}
}
