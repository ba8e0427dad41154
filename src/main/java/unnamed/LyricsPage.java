package unnamed;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.deezer.android.ui.recyclerview.widget.TouchAwareRecyclerView;

/**
 * The lyrics page: its Fragment ({@link LyricsFragment}) shows the track that plays, with its
 * cover, and the lyrics list that the scroll presenter keeps in step with the player while the
 * page is started.
 */
public final class LyricsPage extends BaseFragment2 {
    private LyricsFragment fragment;
    @Nullable
    private ScrollPresenter presenter;

    @Override
    public final ComponentInjector getInjector() {
        fragment = new LyricsFragment();
        return fragment;
    }

    @Override
    public final Fragment getFragment() {
        return fragment;
    }

    /**
     * Once the Fragment's views exist: the presenter's adapter fills the list, and the header shows
     * the track that plays.
     */
    @Override
    public final void setFragment(Fragment created) {
        if (created != fragment || fragment.getRecyclerView() == null) {
            return;
        }
        if (presenter == null) {
            presenter = new ScrollPresenterBuilder(PlayerManager.getInstance(), AnalyticsContext.get().config,
                    new ObservableStateImpl(true)).build();
        }
        fragment.bindConfig(new LyricsFragment.LyricsFragmentAdapter(presenter.adapter));
        presenter.attach((TouchAwareRecyclerView) fragment.getRecyclerView());
        Track2 track = PlayerManager.getInstance().getPlayingTrack();
        if (track != null) {
            fragment.titleView.setText(track.getTitle());
            fragment.subtitleView.setText(track.getArtistName());
            fragment.loadCover(track, new BitmapTransformation[]{new CenterCrop(fragment.getContext())});
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public final void onStop() {
        if (presenter != null) {
            presenter.stop();
        }
        super.onStop();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void refreshData() {
    }

    @Override
    public final boolean handleBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public final PageHeader getToolbar() {
        return new TitleSubtitleItem(Strings.get("lyrics.title"));
    }

    @Nullable
    @Override
    public final String getTitle() {
        return Strings.get("lyrics.title").toString();
    }

    @Override
    public final void setActive(boolean visible) {
    }
}
