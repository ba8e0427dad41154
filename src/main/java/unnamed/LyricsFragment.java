/*
 * Hosts the lyrics list screen: it inflates the layout, hands its toolbar to the hosting activity,
 * and configures the RecyclerView with fixed size, keep-screen-on, a vertical layout manager using
 * CenteringSmoothScroller for smooth scrolls, and Animator2. Cover art is loaded into the header
 * image through Glide, and all view references are dropped when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.SmoothScroller;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.deezer.android.ui.actionbar.BaseToolbar;
import com.deezer.android.ui.recyclerview.layoutmanager.CustomScrollLinearLayoutManager;

public final class LyricsFragment extends BaseFragment3<LyricsFragment.LyricsFragmentAdapter> {
	private ImageView coverView;
	RecyclerView recyclerView;
	TextView subtitleView;
	private BaseToolbar toolbar;
	TextView titleView;

	/**
	 * Config type parameter for BaseFragment3, wrapping the LyricsAdapter given at construction.
	 */
	public static final class LyricsFragmentAdapter extends BaseConfig<LyricsAdapter, LyricsFragmentAdapter> {
		public LyricsFragmentAdapter(@NonNull LyricsAdapter adapter) {
			super(adapter);
		}
	}

	@Override
	public final RecyclerView getRecyclerView() {
		return this.recyclerView;
	}

	/**
	 * Does nothing when the view hierarchy is absent, since coverView is only set between
	 * onViewCreated and onDestroyView.
	 */
	public final void loadCover(@NonNull Track2 track, @NonNull BitmapTransformation[] transformations) {
		if (this.coverView != null) {
			Glide.with(this).load(track).asBitmap().transform(transformations).into(this.coverView);
		}
	}

	@Nullable
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lyrics_fragment, container, false);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Cancels any pending cover load before the reference is nulled; later loadCover calls
		// then skip the load.
		Glide.clear(this.coverView);
		this.coverView = null;
		this.recyclerView = null;
		this.titleView = null;
		this.subtitleView = null;
		this.toolbar = null;
	}

	@Override
	public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.toolbar = (BaseToolbar) view.findViewById(R.id.toolbar);
		((ToolbarHost) getActivity()).setToolbar(this.toolbar);
		this.recyclerView = (RecyclerView) view.findViewById(R.id.items);
		this.coverView = (ImageView) view.findViewById(R.id.lyrics_cover);
		this.titleView = (TextView) view.findViewById(R.id.lyrics_title);
		this.subtitleView = (TextView) view.findViewById(R.id.lyrics_subtitle);
		// Fixed size tells RecyclerView that adapter content changes do not change its own size.
		this.recyclerView.setHasFixedSize(true);
		this.recyclerView.setKeepScreenOn(true);
		LinearLayoutManager layout = new CustomScrollLinearLayoutManager(getContext()) {
			// Every smooth scroll, such as smoothScrollToPosition, goes through a
			// CenteringSmoothScroller bound to this manager.
			protected final SmoothScroller createSmoothScroller() {
				return new CenteringSmoothScroller(LyricsFragment.this.getContext(), this);
			}
		};
		// 1 is LinearLayoutManager.VERTICAL.
		layout.setOrientation(1);
		this.recyclerView.setLayoutManager(layout);
		this.recyclerView.setItemAnimator(new Animator2());
	}
}
