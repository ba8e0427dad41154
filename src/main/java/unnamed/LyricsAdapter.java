package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.deezer.android.ui.widget.player.LyricsGetReadyView;

import java.util.List;

public class LyricsAdapter extends RecyclerAdapterBase implements Finishable {
	private static final String TAG = LyricsAdapter.class.getSimpleName();
	/**
	 * One callback instance is shared by every highlight holder created while the state is
	 * enabled.
	 */
	private ScrollCallback scrollCallback = new LyricsAdapter.ScrollCallback();

	public final class ScrollCallback implements BaseViewHolderListener {
		/**
		 * Line index last accepted, or -1 before any accepted change.
		 */
		public int position = -1;

		public final void onPositionChanged(int adapterPosition) {
			assert LyricsAdapter.this.lyricsData != null : LyricsAdapter.TAG + ": Your adapter data was empty here and it should not be.";
			int localPosition = adapterPosition - LyricsAdapter.this.getHeaderCount();
			// Only indexes that hasLine accepts, and only while the shared state is enabled, are
			// stored and passed on; the controller is started with this callback.
			if (LyricsAdapter.this.lyricsData.hasLine(localPosition) && LyricsAdapter.this.observableState.isEnabled()) {
				this.position = localPosition;
				LyricsAdapter.this.scrollState.start(this);
			}
		}
	}

	@NonNull
	private final ObservableState observableState;
	ReadyItemView mGetReadyView;
	@Nullable
	TrackInfo lyricsData;
	@NonNull
	ScrollController scrollState;

	public LyricsAdapter(@NonNull ObservableState observableState, @NonNull ScrollController scrollController) {
		this.observableState = observableState;
		this.scrollState = scrollController;
	}

	/**
	 * The get-ready header exists only for state 0 data, the same state that selects synced line
	 * rows.
	 */
	private boolean hasGetReady() {
		if (this.lyricsData == null || this.lyricsData.state != 0) {
			return false;
		}
		return true;
	}

	public final int countItems() {
		if (this.lyricsData != null) {
			return (this.lyricsData.tracks.size() + 1) + getHeaderCount();
		}
		return 0;
	}

	public final int getViewType(int position) {
		if (position == 0 && hasGetReady()) {
			return R.id.view_type_lyrics_get_ready;
		}

		if (position >= countItems() - 1) {
			return R.id.view_type_lyrics_copyright;
		}

		if (lyricsData != null) {
			switch (lyricsData.state) {
				case 0:
					return R.id.view_type_lyrics_synced_line;
				case 1:
					return R.id.view_type_lyrics_line;
				default:
					return R.id.view_type_lyrics_line;
			}
		}
		return R.id.view_type_lyrics_line;
	}

	@Override
	public final void bindItem(ViewHolder viewHolder, int position, List<Object> list) {
		// Without data the method returns before super.bindItem, so the base binding is skipped as
		// well.
		if (this.lyricsData == null) {
			return;
		}
		int viewType = viewHolder.getItemViewType();
		LyricLine line;

		// Line index for line rows; the header row takes adapter position 0 when present.
		int index = position - getHeaderCount();
		switch (viewType) {
			case R.id.view_type_lyrics_get_ready:
				ReadyItemView readyView = (ReadyItemView) viewHolder.itemView;
				if (lyricsData != null) {
					// The header gets the first line's time as its maximum and animates; with no
					// first line it is reset and its animation and time checks are switched off.
					LyricLine firstLine = lyricsData.getLine(0);
					LyricsGetReadyView getReadyView = readyView.getIconView();
					if (firstLine != null) {
						getReadyView.setMaxTime(firstLine.time);
						getReadyView.setShouldAnimateAndCheckTime(true);
					} else {
						getReadyView.reset();
						getReadyView.setShouldAnimateAndCheckTime(false);
					}
				}
				break;

			case R.id.view_type_lyrics_line:
				((LineViewHolder) viewHolder).bind((LyricLine) this.lyricsData.tracks.get(index));
				break;

			case R.id.view_type_lyrics_copyright:
				((CopyrightViewHolder) viewHolder).bind(this.lyricsData);
				break;

			case R.id.view_type_lyrics_synced_line:
				line = (LyricLine) this.lyricsData.tracks.get(index);
				// A row is highlighted only when its index equals the controller's position, so
				// moving the highlight needs the affected rows to be rebound.
				boolean isCurrent = this.scrollState.getPosition() == index;
				if (isCurrent) {
					((HighlightViewHolder) viewHolder).bindHighlighted(line);
				} else {
					((HighlightViewHolder) viewHolder).bindPlain(line);
				}
				break;

			default:
				break;
		}

		super.bindItem(viewHolder, position, list);
	}

	/**
	 * Rebinds every row, so when ObservableStateImpl calls finish on its registered listeners
	 * after an enabled toggle, the list reflects the new state.
	 */
	@Override
	public final void finish() {
		notifyDataSetChanged();
	}

	/**
	 * Maps data to a list state: 4 with no data, 1 with at least one line, 16 when the line list
	 * is empty.
	 */
	final void updateEmptyState() {
		if (this.lyricsData == null) {
			setState(4);
		} else {
			setState(this.lyricsData.tracks.size() > 0 ? 1 : 16);
		}
	}

	public final int getHeaderCount() {
		if (hasGetReady()) {
			return 1;
		}
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payload) {
		bindItem((ViewHolder) holder, position, payload);
	}

	/**
	 * Both section view types share the subheader layout; unknown view types yield null.
	 */
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		switch (viewType) {
			case R.id.view_type_section_item:
			case R.id.view_type_section_subheader:
				return new EmptyViewHolder(LayoutContext.create(inflater, ValueSubject.of(0), R.layout.section_subheader));
			case R.id.view_type_lyrics_get_ready:
				// Keeps a reference to the most recently created get-ready view.
				mGetReadyView = new ReadyItemView(viewGroup.getContext());
				return new EmptyViewHolder(mGetReadyView);
			case R.id.view_type_lyrics_line:
				return new LineViewHolder(inflater.inflate(R.layout.lyrics_line, viewGroup, false));
			case R.id.view_type_lyrics_synced_line:
				View v = inflater.inflate(R.layout.lyrics_line_decorated, viewGroup, false);
				// The scroll callback is attached at creation time, so holders made while the
				// state is disabled keep no callback even after it is enabled.
				ScrollCallback listenerInstance = null;
				if (this.observableState.isEnabled()) {
					listenerInstance = this.scrollCallback;
				}
				return new HighlightViewHolder(v, listenerInstance, new ClickableSpanHolder(viewGroup.getContext()));
			case R.id.view_type_lyrics_copyright:
				return new CopyrightViewHolder(new CopyrightView(viewGroup.getContext()));
			case R.id.view_type_featured_content:
				return new EmptyViewHolder(LayoutContext.create(inflater, ValueSubject.of(0), R.layout.featured_content));
			default:
				return null;
		}
	}
}
