/*
 * View holder for an Artwork item that finds its title and cover views on first access and caches
 * them, so each lookup runs once per holder; viewType starts as TYPE_ITEM.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MediaItemHolder extends ViewHolder<Artwork> {
	private ImageView coverView;
	private TextView titleView;

	public int viewType;

	public MediaItemHolder(View itemView) {
		super(itemView);
		viewType = ViewTypeEnum.TYPE_ITEM;
	}

	public final TextView getTitleView() {
		if (this.titleView == null) {
			this.titleView = (TextView) itemView.findViewById(R.id.title);
		}
		return this.titleView;
	}

	public final ImageView getCoverView() {
		if (this.coverView == null) {
			this.coverView = (ImageView) itemView.findViewById(R.id.cover);
		}
		return this.coverView;
	}

	public static final class ViewTypeEnum {
		public static final int TYPE_ITEM = 1;
		public static final int TYPE_HEADER = 2;

		private static final int[] VALUES = new int[]{TYPE_ITEM, TYPE_HEADER};

		public static int[] values() {
			// Returns a copy so callers cannot change the shared array.
			return VALUES.clone();
		}
	}
}
