/*
 * Drives the music player screen as a fragment: it binds whichever scene the SceneChanger shows
 * and acts as the PlayerPresenter's view, so the presenter pushes state in through the many small
 * setters while clicks flow back out to the presenter and its controller. onCreateView must run
 * first to create the adapter, artwork loader and scene controller; onViewCreated then builds the
 * presenter and picks the first scene; onStart and onStop attach and detach the presenter;
 * onResume refreshes the bound views. Views exist only in some scenes, so every setter checks its
 * view for null and does nothing when the current scene lacks it. The nested panel listener links
 * the sliding panel to scene changes and opens a deep link stored by setPlayerState once the panel
 * closes.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.deezer.android.ui.fragment.player.PlayerTrackTitleAndLyricsExpandedLayout;
import com.deezer.android.ui.fragment.player.PlayerTrackTitleCollapsedLayout;
import com.deezer.android.ui.fragment.player.PlayerViewPager;
import com.deezer.android.ui.widget.PlayerSubscriptionLayer;
import com.deezer.android.ui.widget.imageview.CheckableImageView;
import com.deezer.android.ui.widget.player.SeekBarViewGroup;
import com.deezer.android.ui.widget.sliding.SlidingUpPanelLayout;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Each interface is served by the same instance: the presenter, the pager listener built in
 * getPageListener and the card adapter all get this fragment, so their calls arrive at the setters
 * and callbacks below.
 */
public class PlayerFragment extends Fragment implements View.OnClickListener, SeekBarViewGroup.Listener,
        PlayerContract.PageListenerProvider, PlayerPresenter.View, PlayerContract.TrackListener,
        SceneChanger.SceneListener, CardPagerAdapter.ItemEventListener {
    private static final String TAG = PlayerFragment.class.getSimpleName();
    /**
     * Public so the sliding panel that hosts this fragment can register it; it maps panel movement
     * to scene changes in SlidingPanelListener.
     */
    public final SlidingUpPanelLayout.PanelSlideListener panelListener = new SlidingPanelListener();
    /**
     * Same list instance the adapter reads after setQueue, so its contents are replaced in place,
     * never reassigned.
     */
    final List<PlayerItem> tracksList;
    private final PlayerTracker tracker;
    private View addToPlaylistView;
    private ViewGroup controlsContainer;
    @Nullable
    private MediaRouteButton castButton;
    private Button lyricsButton;
    private BitmapTransformation[] transformations;
    private TextView titleView;
    private TextView subtitleView;
    private CheckableImageView dislikeButton;
    private CheckableImageView likeButton;
    private CheckableImageView playButton;
    private CheckableImageView playingButton;
    private CheckableImageView shuffleButton;
    private ImageView nextButton;
    private ImageView repeatButton;
    private View prevView;
    private TextView loadingTextView;
    private TextView almostThereTextView;
    private PlayerPresenter presenter;
    private PlayerTrackTitleCollapsedLayout collapsedTitleLayout;
    private PlayerTrackTitleAndLyricsExpandedLayout expandedTitleLayout;
    /**
     * Deep link waiting to be opened when the panel next closes; setPlayerState writes it and
     * SlidingPanelListener.onPanelClosed consumes it and resets it to an EmptyDeepLink.
     */
    private DeepLink sceneState;
    private CardPagerAdapter tracksAdapter;
    private ArtworkLoader imageLoader;
    private SeekBarViewGroup seekBar;
    private View queueView;
    private View queueLabelView;
    private PlayerViewPager viewPager;
    private View playPauseView;
    private View moreView;
    private View seekForwardView;
    private View seekBackwardView;
    private View equalizerView;
    private View loadingView;
    private PlayerSubscriptionLayer subscriptionLayer;
    /**
     * Last play/pause state drawn on API 21 and up: -1 means nothing drawn yet, so the next draw
     * is static; after that 1 means the flag was false and 0 means it was true.
     */
    private int animationState;
    /**
     * Guards setTrackInfo so only one playback-issue dialog is open at a time; cleared by the
     * dialog's click handler and in onStop.
     */
    private boolean dialogShowing;
    /**
     * Created in onCreateView and read in refreshState, showScene and the panel listener, so those
     * must not run before the view exists.
     */
    private SceneChanger sceneController;
    /**
     * Notified with the scene type at the end of each onSceneReady; null until setSceneListener is
     * called.
     */
    @Nullable
    private PlayerContract.SceneChangeListener sceneListener;

    /**
     * Starts with an empty deep link so an early panel close has nothing to open, and with
     * animationState -1 so the first play/pause draw is not animated.
     */
    public PlayerFragment() {
        sceneState = new EmptyDeepLink();
        animationState = -1;
        tracker = new PlayerTracker();
        tracksList = new ArrayList<>();
    }

    /**
     * Reads the playing item straight from the PlayerManager singleton rather than the presenter;
     * null when nothing is loaded, which the click handler uses to ignore like, dislike and add on
     * an empty player.
     */
    @Nullable
    private static PlayerItem getCurrentTrack() {
        return PlayerManager.getInstance().getCurrentItem();
    }

    /**
     * Skips null entries because a scene's layout may lack some of the requested views.
     */
    private static void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * Null-tolerant for the same reason as setClickListeners: the view may be absent from the
     * current scene.
     */
    private static void setDescription(View view, CharSequence charSequence) {
        if (view != null) {
            view.setContentDescription(charSequence);
        }
    }

    /**
     * Sets the play/pause toggle for a flag that is true in the collapsed scene and false in the
     * expanded ones; the view is clickable only when the flag is false.
     */
    private void updatePlayPauseButton(boolean flag) {
        // Encodes the new state as 1 for a false flag and 0 for a true flag; stored in
        // animationState after the draw so the next call knows a state was shown.
        char c = !flag ? '\001' : '\0';
        if (playPauseView != null) {
            playPauseView.setClickable(!flag);
            // Below API 21 there is no AnimatedVectorDrawable, so a static image is set and
            // animationState is left untouched.
            if (Build.VERSION.SDK_INT < 21) {
                AppCompatImageButton appcompatimagebutton = (AppCompatImageButton) playPauseView;
                int i;
                if (!flag) {
                    i = 0x7f0200ce;
                } else {
                    i = 0x7f0200d9;
                }
                appcompatimagebutton.setImageResource(i);
            } else {
                ImageView imageview = (ImageView) playPauseView;
                // Animate only once an initial state has been shown
                if (animationState != -1) {
                    AnimatedVectorDrawable drawable;
                    int i;
                    if (flag) {
                        i = 0x7f0200cc;
                    } else {
                        i = 0x7f0200cd;
                    }
                    drawable = (AnimatedVectorDrawable) getContext().getDrawable(i);
                    if (drawable != null) {
                        imageview.setImageDrawable(drawable);
                        drawable.start();
                    }
                } else {
                    // First draw after the view is created: uses the same static images as the
                    // pre-21 branch so the button does not animate from an unknown state.
                    imageview.setImageResource(flag ? 0x7f0200d9 : 0x7f0200ce);
                }
                animationState = c;
            }
        }
    }

    /**
     * Rebinds the current scene to player state: seek bar mode, the adapter's selected card, the
     * pager page, then a manager refresh and presenter.start(); presenter and sceneController must
     * already exist.
     */
    private void refreshState() {
        boolean flag = true;
        int tabForPage = PlayerManager.getInstance().getCurrentIndex();
        if (seekBar != null) {
            int loading;
            // Scene 2 shows an indeterminate seek bar; for any other scene the thumb is shown and
            // enabled unless the app setting reports enabled, in which case both are off.
            if (sceneController.currentScene == 2) {
                loading = 1;
            } else {
                loading = 0;
            }
            if (loading != 0) {
                seekBar.setIndeterminate(true);
            } else {
                if (AppConfig.getSettings().isEnabled()) {
                    flag = false;
                }
                seekBar.setSeekBarThumbVisibility(flag);
                seekBar.setSeekBarEnabled(flag);
            }
        }
        // Uses the manager's current index for both the adapter highlight and the pager page; e.g.
        // index 3 selects card 3 and scrolls the pager to page 3.
        setAdapterPosition(tabForPage);
        scrollToPage(tabForPage);
        PlayerManager.getInstance().refresh();
        presenter.start();
    }

    /**
     * Returns a no-op listener when the pager, adapter or presenter is missing, as in the
     * collapsed scene where no pager is bound, so callers always get a usable listener.
     */
    @NonNull
    @Override
    public final ViewPager.OnPageChangeListener getPageListener() {
        if (viewPager != null && tracksAdapter != null && presenter != null) {
            return new PlayerPagerListener(viewPager, tracksAdapter, this, presenter, this);
        } else {
            return new NoOpPageListener();
        }
    }

    /**
     * Shows buffered progress as a fraction of the seek bar maximum; e.g. max 215 and f 0.5 give
     * 107, since the product is truncated to int.
     */
    @Override
    public final void setSpeed(float f) {
        if (seekBar != null) {
            SeekBarViewGroup seekBarViewGroup = seekBar;
            int progress = (int) (seekBarViewGroup.progressBar.getMax() * f);
            seekBarViewGroup.progressBar.setSecondaryProgress(progress);
        }
    }

    /**
     * Passes the int argument directly to setVisibility on the next button.
     */
    @Override
    public final void setPage(int index) {
        if (nextButton != null) {
            nextButton.setVisibility(index);
        }
    }

    /**
     * Marks the card at the position as selected in the adapter and sets its holder's badge with
     * the same boolean; a holder that is not currently created is skipped.
     */
    @Override
    public final void setPageAnimated(int position, boolean instant) {
        if (tracksAdapter != null) {
            tracksAdapter.setSelected(position, instant);
            CardViewHolder holder = (CardViewHolder) tracksAdapter.getHolder(position);
            if (holder != null) {
                holder.setBadgeVisible(instant);
            }
        }
    }

    /**
     * Scales the bar in whole seconds: duration 215000 ms sets max 215 and position 61500 ms sets
     * progress 61, since toSeconds truncates.
     */
    @Override
    public final void setProgress(long position, long duration) {
        if (seekBar != null) {
            SeekBarViewGroup seekBarViewGroup = seekBar;
            // Updates are dropped while the user drags the thumb so the playback clock does not
            // move it away from their finger.
            if (!seekBarViewGroup.tracking) {
                int millis = (int) TimeUnit.MILLISECONDS.toSeconds(duration);
                int curPos = (int) TimeUnit.MILLISECONDS.toSeconds(position);
                seekBarViewGroup.progressSeconds = curPos;
                seekBarViewGroup.progressBar.setMax(millis);
                seekBarViewGroup.progressBar.setProgress(seekBarViewGroup.progressSeconds);
                seekBarViewGroup.updateLabels();
            }
        }
    }

    @Override
    public final void addPageListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * Registers each attached card for a context menu; the selection arrives in
     * onContextItemSelected.
     */
    @Override
    public final void onItemAttached(View view) {
        registerForContextMenu(view);
    }

    /**
     * Called by the SceneChanger after it inflates a scene: finds that scene's views, wires clicks
     * and accessibility text, then refreshes state and notifies the scene listener.
     */
    @Override
    public final void onSceneReady(ViewGroup scene) {
        // Clearing these references means that when the new scene lacks a view, the setters' null
        // checks skip it instead of touching a view from the previous scene.
        expandedTitleLayout = null;
        collapsedTitleLayout = null;
        nextButton = null;
        playButton = null;
        prevView = null;
        viewPager = null;
        titleView = null;
        subtitleView = null;
        seekBar = null;
        repeatButton = null;
        shuffleButton = null;
        likeButton = null;
        dislikeButton = null;
        lyricsButton = null;
        playingButton = null;
        moreView = null;
        seekForwardView = null;
        seekBackwardView = null;
        equalizerView = null;
        castButton = null;
        loadingView = null;
        loadingTextView = null;
        almostThereTextView = null;
        // The next button and subscription layer are looked up before the switch, so every scene
        // gets them if its layout has them.
        nextButton = (ImageView) scene.findViewById(R.id.player_next_button);
        subscriptionLayer = (PlayerSubscriptionLayer) scene.findViewById(R.id.player_subscription_layer);
        int sceneType = sceneController.currentScene;
        new StringBuilder("PlayerUI, initScene = ").append(SceneNames.getSceneName(sceneType));
        AppLog.debug();
        ErrorReporter.report(new StringBuilder("PlayerUI, initScene = ").append(SceneNames.getSceneName(sceneType)).toString());
        // Scene 0 is the collapsed bar; scenes 1, 2, 3, 4 and 7 share the full-screen binding; any
        // other scene binds nothing here but still runs refreshState below.
        switch (sceneType) {
            case 0:
                collapsedTitleLayout = (PlayerTrackTitleCollapsedLayout) scene.findViewById(R.id.player_screen_title);
                playButton = (CheckableImageView) scene.findViewById(R.id.player_play_button);
                loadingView = scene.findViewById(R.id.loading_view);
                setClickListeners(this, new View[]{
                        playButton, nextButton
                });
                setDescription(playPauseView, Strings.get("action.open"));
                setDescription(playButton, Strings.get("title.playing"));
                setDescription(nextButton, Strings.get("title.next"));
                // Draws the toggle with a true flag, which also makes playPauseView non-clickable
                // in the collapsed scene.
                updatePlayPauseButton(true);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
                // Falls back to the tabs container when the scene has no controls container; both
                // ids lead to the same click branch in onClick.
                controlsContainer = (ViewGroup) scene.findViewById(R.id.controls_container);
                if (controlsContainer == null) {
                    controlsContainer = (ViewGroup) scene.findViewById(R.id.player_tabs_container);
                }
                playButton = (CheckableImageView) scene.findViewById(R.id.player_play_button);
                viewPager = (PlayerViewPager) scene.findViewById(R.id.pager);
                if (viewPager != null) {
                    ColorFadePageTransformer.install(viewPager);
                }
                titleView = (TextView) scene.findViewById(R.id.player_header_title);
                subtitleView = (TextView) scene.findViewById(R.id.player_header_subtitle);
                seekBar = (SeekBarViewGroup) scene.findViewById(R.id.player_seekbar);
                repeatButton = (ImageView) scene.findViewById(R.id.player_repeat_button);
                shuffleButton = (CheckableImageView) scene.findViewById(R.id.player_shuffle_button);
                prevView = scene.findViewById(R.id.player_rewind_button);
                likeButton = (CheckableImageView) scene.findViewById(R.id.player_like_button);
                dislikeButton = (CheckableImageView) scene.findViewById(R.id.player_dislike_button);
                addToPlaylistView = scene.findViewById(R.id.player_add_button);
                loadingView = scene.findViewById(R.id.loading_view);
                loadingTextView = (TextView) scene.findViewById(R.id.loading_textview);
                if (loadingTextView != null) {
                    loadingTextView.setText(Strings.get("title.loading"));
                }
                almostThereTextView = (TextView) scene.findViewById(R.id.almostthere_textview);
                if (almostThereTextView != null) {
                    almostThereTextView.setText(Strings.get("title.almostthere.fewsecondsleft"));
                }
                moreView = scene.findViewById(R.id.player_more_button);
                seekForwardView = scene.findViewById(R.id.player_fast_forward_button);
                seekBackwardView = scene.findViewById(R.id.player_fast_backward_button);
                queueView = scene.findViewById(R.id.player_queue_button);
                queueLabelView = scene.findViewById(R.id.bottom_sheet_template_header);
                equalizerView = scene.findViewById(R.id.player_equalizer_button);
                expandedTitleLayout = (PlayerTrackTitleAndLyricsExpandedLayout) scene.findViewById(R.id.player_screen_title_expanded);
                lyricsButton = (Button) scene.findViewById(R.id.player_lyrics_button);
                if (lyricsButton != null) {
                    lyricsButton.setText(Strings.get("lyrics.title.uppercase"));
                }
                TextView textview = (TextView) scene.findViewById(R.id.player_bottom_sheet_header_title);
                if (textview != null) {
                    textview.setText(Strings.get("player.goto.queuelist.uppercase"));
                }
                textview = (TextView) scene.findViewById(R.id.player_equalizer_button_title);
                if (textview != null) {
                    textview.setText(Strings.get("player.goto.audio.uppercase"));
                }
                setClickListeners(this, new View[]{
                        controlsContainer, playButton, likeButton, moreView, lyricsButton, prevView, nextButton,
                        dislikeButton, addToPlaylistView, seekForwardView, seekBackwardView, queueView, equalizerView,
                        repeatButton, shuffleButton
                });
                // The cast button gets the cast controller's route selector only when both exist,
                // so a scene without the button or a missing selector leaves it unset.
                castButton = (MediaRouteButton) scene.findViewById(R.id.player_cast_button);
                MediaRouteSelector selector = ComponentFactory.forContext(getContext()).getMedia().getRouteSelector();
                if (castButton != null && selector != null) {
                    castButton.setRouteSelector(selector);
                }
                // Binds this fragment as the seek listener so drag results come back through
                // onSeek.
                if (seekBar != null) {
                    seekBar.setListener(this);
                }
                // Reattaches the shared adapter to the new pager; the notify below runs even when
                // the scene has no pager.
                if (viewPager != null) {
                    viewPager.setAdapter(tracksAdapter);
                }
                tracksAdapter.notifyDataSetChanged();
                setDescription(playPauseView, Strings.get("action.close"));
                setDescription(lyricsButton, Strings.get("lyrics.title"));
                setDescription(shuffleButton, Strings.get("MS-FullScreenPlayer-AppBar-Shuffle"));
                setDescription(repeatButton, Strings.get("MS-FullScreenPlayer-AppBar-Repeat"));
                setDescription(playingButton, Strings.get("title.playing"));
                setDescription(dislikeButton, Strings.get("title.dislike"));
                setDescription(likeButton, Strings.get("title.like"));
                setDescription(nextButton, Strings.get("title.next"));
                setDescription(addToPlaylistView, Strings.get("action.addtoplaylist"));
                setDescription(queueView, Strings.get("title.queue"));
                setDescription(prevView, Strings.get("title.prev"));
                setDescription(moreView, Strings.get("title.more"));
                setDescription(equalizerView, Strings.get("option.equalizer.title"));
                // A false flag makes playPauseView clickable and gives it the expanded image,
                // animated if an earlier state was drawn.
                updatePlayPauseButton(false);
                break;
            default:
                break;
        }
        // Runs for every scene type, including unmatched ones, so seek bar mode, pager page and
        // presenter state match the new views.
        refreshState();
        if (sceneListener != null) {
            sceneListener.onSceneChanged(sceneType);
        }
    }

    /**
     * Opens the menu handler for the given track using the host activity's user id and session
     * menu config; does nothing once the fragment is detached.
     */
    @Override
    public final void setCurrentTrack(@NonNull Track currentTrack) {
        ToolbarHost activity = (ToolbarHost) getActivity();
        if (activity != null) {
            new TrackMenuHandler(activity.getScreenState().getUserId(), SessionManager.from(activity).session.getMenuConfig(), AnalyticsContext.getInstance()).open(currentTrack, activity);
        }
    }

    @Override
    public final void showAd(@NonNull Episode episode, @NonNull AdInfo adInfo) {
        Context context = getContext();
        if (context != null) {
            new ItemMenuHandler<>(new EpisodeMenuActions(context, episode, true, true)).show(adInfo, moreView);
        }
    }

    /**
     * Stores the new item on the presenter's controller before recomputing the presenter's deep
     * link from its data source, which may depend on that item.
     */
    @Override
    public final void onTrackChanged(@NonNull PlayerItem item) {
        PlayerPresenter presenter = this.presenter;
        presenter.controller.currentItem = item;
        presenter.updateDeepLink(presenter.dataSource.getDeepLink());
    }

    /**
     * Loads artwork at the requested size through the loader built in onCreateView, with the
     * background transformation applied before the centre crop and all disk caching enabled.
     */
    @Override
    public final void showItem(@NonNull PlayerItem item, int width, int height) {
        ArtworkLoader artworkLoader = imageLoader;
        BitmapTransformation[] transformationArr = transformations;
        artworkLoader.load(item, width, height, DiskCacheStrategy.ALL, transformationArr);
    }

    /**
     * Only stores the link; it is opened later when the panel closes, in
     * SlidingPanelListener.onPanelClosed.
     */
    @Override
    public final void setPlayerState(@NonNull DeepLink state) {
        sceneState = state;
    }

    @Override
    public final void setTitle(@NonNull CharSequence title) {
        if (subtitleView != null) {
            subtitleView.setText(title);
        }
    }

    /**
     * Shows a two-button dialog with the four texts; any button skips to the next track, and the
     * button with value -1 also retries playback.
     */
    @Override
    public final void setTrackInfo(CharSequence charsequence, CharSequence charsequence1, CharSequence charsequence2, CharSequence charsequence3) {
        // A second call while the dialog is open is ignored rather than stacking dialogs.
        if (!dialogShowing) {
            dialogShowing = true;
            ButtonLabels.show(2, charsequence, charsequence1, charsequence2, charsequence3, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Reset before anything else so a later issue can show a new dialog even if
                    // the actions below throw.
                    PlayerFragment.this.dialogShowing = false;
                    if (PlayerFragment.this.getActivity() != null) {
                        // Skips first, whichever button was pressed, and only when the fragment is
                        // still attached.
                        PlayerFragment.this.presenter.controller.player.skipToNext();
                        if (which == -1) {
                            PlayerPresenter presenter2 = PlayerFragment.this.presenter;
                            PlayerStateController playerstatecontroller = presenter2.controller;
                            PlaybackError playbackerror = playerstatecontroller.player.getLastError();
                            // Only an ExoPlayer failure whose cause is an unrecognized input
                            // format, and that names an item, triggers a fresh fetch of that track
                            // on the IO scheduler with results handled on the main thread.
                            if (playbackerror.errorClass.equals(ExoPlaybackException.class.getSimpleName()) && playbackerror.causeClass.equals(ExtractorSampleSource.UnrecognizedInputFormatException.class.getSimpleName()) && playbackerror.item != null) {
                                PlayerItem item = playbackerror.item;
                                playerstatecontroller.navigator.fetch("track", item.getId()).subscribeOn(IoSchedulers.get()).observeOn(MainSchedulers.get()).subscribe(new PlayerStateController.PlaybackIssueSubscriber(playerstatecontroller, item));
                            }
                            // Retry runs for the -1 button whether or not the format check above
                            // matched.
                            presenter2.controller.player.retry();
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void setDescription(String description) {
        setDescription(playButton, description);
    }

    /**
     * The second argument goes to the centre label and the third to the right label, so argument
     * order differs from label order.
     */
    @Override
    public final void setMetadata(@NonNull String currentDescription, @NonNull String totalDescription, @NonNull String endDescription) {
        if (seekBar != null) {
            seekBar.setContentDescriptionForLefLabel(currentDescription);
            seekBar.setContentDescriptionForRightLabel(endDescription);
            seekBar.setContentDescriptionForCenterLabel(totalDescription);
        }
    }

    /**
     * The first and third arguments are the title and subtitle text, the second and fourth their
     * content descriptions; both layouts are updated when present, and only one exists per scene.
     */
    @Override
    public final void setMetadataDetails(String charsequence, String s, String charsequence2, String s1) {
        if (collapsedTitleLayout != null) {
            PlayerTrackTitleCollapsedLayout playertracktitlecollapsedlayout = collapsedTitleLayout;
            playertracktitlecollapsedlayout.titleView.setText(charsequence);
            playertracktitlecollapsedlayout.subtitleView.setText(charsequence2);
            playertracktitlecollapsedlayout.textSynchronizer.apply(playertracktitlecollapsedlayout.titleView, playertracktitlecollapsedlayout.subtitleView);
            PlayerTrackTitleCollapsedLayout playertracktitlecollapsedlayout1 = collapsedTitleLayout;
            playertracktitlecollapsedlayout1.titleView.setContentDescription(s);
            playertracktitlecollapsedlayout1.subtitleView.setContentDescription(s1);
        }
        if (expandedTitleLayout != null) {
            PlayerTrackTitleAndLyricsExpandedLayout playertracktitleandlyricsexpandedlayout = expandedTitleLayout;
            playertracktitleandlyricsexpandedlayout.titleView.setText(charsequence);
            playertracktitleandlyricsexpandedlayout.subtitleView.setText(charsequence2);
            playertracktitleandlyricsexpandedlayout.textSynchronizer.apply(playertracktitleandlyricsexpandedlayout.titleView, playertracktitleandlyricsexpandedlayout.subtitleView);
            PlayerTrackTitleAndLyricsExpandedLayout playertracktitleandlyricsexpandedlayout1 = expandedTitleLayout;
            playertracktitleandlyricsexpandedlayout1.titleView.setContentDescription(s);
            playertracktitleandlyricsexpandedlayout1.subtitleView.setContentDescription(s1);
        }
    }

    /**
     * Shows the subscription layer with the given text and runs the action when the layer reports
     * a tap; the callback's onShown fires only when the layer exists in this scene.
     */
    @Override
    public final void showOptions(String pos, final PlayerPresenter.OptionsAction action, PlayerContract.ActionCallback callback) {
        if (subscriptionLayer != null) {
            subscriptionLayer.setText(pos);
            subscriptionLayer.setVisibility(View.VISIBLE);
            subscriptionLayer.setListener(new PlayerSubscriptionLayer.Listener() {
                public final void onAction() {
                    action.perform();
                }
            });
            callback.onShown();
        }
    }

    /**
     * Replaces the queue shown by the card pager; an empty list empties the adapter.
     */
    @Override
    public final void setQueue(List<? extends PlayerItem> list) {
        new StringBuilder("PlayerUI, setTracksList with currentTracks.size() = ").append(list.size());
        AppLog.debug();
        // Clears and refills the shared list in place so the adapter and this fragment keep one
        // list instance.
        tracksList.clear();
        tracksList.addAll(list);
        tracksAdapter.items = tracksList;
        tracksAdapter.notifyDataSetChanged();
    }

    @Override
    public final void setSceneListener(PlayerContract.SceneChangeListener listener) {
        sceneListener = listener;
    }

    @Override
    public final void setRepeatListener(@NonNull CardPagerAdapter.ItemActionListener itemActionListener) {
        if (tracksAdapter != null) {
            tracksAdapter.itemCallback = itemActionListener;
        }
    }

    @Override
    public final void setSeekListener(@NonNull CardPagerAdapter.UpdateListener updateListener) {
        if (tracksAdapter != null) {
            tracksAdapter.refreshCallback = updateListener;
        }
    }

    @Override
    public final void setEnabled(boolean flag) {
        if (nextButton != null) {
            nextButton.setEnabled(flag);
        }
    }

    @Override
    public final void hide() {
        if (playButton != null) {
            playButton.setImageLevel(0);
        }
    }

    /**
     * Only switches when the target differs from the current scene, so asking for the shown scene
     * does nothing.
     */
    @Override
    public final void showScene(int scene) {
        if (sceneController.currentScene != scene) {
            sceneController.setScene(scene);
        }
    }

    @Override
    public final void showTrackMenu(@NonNull Track track) {
        Context context = getContext();
        if (context != null) {
            new ItemMenuHandler<>(new TrackMenuActions(context, null, null, true, true, false)).show(track, moreView);
        }
    }

    @Override
    public final void openDeepLink(@NonNull DeepLink deepLink) {
        ((UrlHandler.Factory) null).getHandler(getContext()).setDeepLink(deepLink).execute();
    }

    @Override
    public final void setArtist(@NonNull CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public final void showMessage(@NonNull String text) {
        ButtonLabels.show(text, false);
    }

    @Override
    public final void setShuffle(boolean shuffle) {
        if (controlsContainer != null) {
            controlsContainer.setEnabled(shuffle);
        }
    }

    @Override
    public final void showPause() {
        if (playButton != null) {
            playButton.setImageLevel(1);
        }
    }

    /**
     * Uses its argument as the adapter's selected position and pager page, the same steps as
     * setAdapterPosition followed by scrollToPage.
     */
    @Override
    public final void setDuration(int duration) {
        tracksAdapter.setCurrentPosition(duration);
        tracksAdapter.notifyDataSetChanged();
        scrollToPage(duration);
    }

    /**
     * INVISIBLE keeps the cast button's layout space when hidden, unlike the GONE used by most
     * other visibility setters here.
     */
    @Override
    public final void setCastVisible(boolean visible) {
        if (castButton != null) {
            MediaRouteButton button = castButton;
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            button.setVisibility(visibility);
        }
    }

    @Override
    public final void showLoading() {
        if (playButton != null) {
            playButton.setImageLevel(2);
        }
    }

    @Override
    public final void refreshItem(int position) {
        if (tracksAdapter != null) {
            CardViewHolder holder = (CardViewHolder) tracksAdapter.getHolder(position);
            if (holder != null) {
                holder.refresh(getContext());
            }
        }
    }

    @Override
    public final void setAddToPlaylistVisible(boolean visible) {
        if (addToPlaylistView != null) {
            View view = addToPlaylistView;
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            view.setVisibility(visibility);
        }
    }

    @Override
    public final void launchOfferScreen() {
        ScreenLauncher.launch(getContext(), LaunchOrigin.PLAYER);
    }

    /**
     * Scrolls with animation; ignored in scenes without a pager.
     */
    @Override
    public final void scrollToPage(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public final void setSeekForwardVisible(boolean visible) {
        if (seekForwardView != null) {
            View view = seekForwardView;
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            view.setVisibility(visibility);
        }
    }

    /**
     * Fades the subscription layer with an animation and sets it GONE only in onAnimationEnd, so
     * it stays visible while animating; hideSubscriptionLayer below hides it at once instead.
     */
    @Override
    public final void hideSubscriptionLayerAnimated() {
        FragmentActivity activity = getActivity();
        if (subscriptionLayer != null && activity != null) {
            Animation animation = AnimationUtils.loadAnimation(activity, 2131034138);
            animation.setAnimationListener(new Animation.AnimationListener() {
                public final void onAnimationEnd(Animation animation) {
                    PlayerFragment.this.subscriptionLayer.setVisibility(View.GONE);
                }

                public final void onAnimationRepeat(Animation animation) {
                }

                public final void onAnimationStart(Animation animation) {
                }
            });
            subscriptionLayer.startAnimation(animation);
        }
    }

    /**
     * Notifies the adapter after moving its position so cards redraw their selected state.
     */
    @Override
    public final void setAdapterPosition(int position) {
        if (tracksAdapter != null) {
            tracksAdapter.setCurrentPosition(position);
            tracksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setSeekBackwardVisible(boolean visible) {
        if (seekBackwardView != null) {
            View view = seekBackwardView;
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            view.setVisibility(visibility);
        }
    }

    @Override
    public final void hideSubscriptionLayer() {
        if (subscriptionLayer != null) {
            subscriptionLayer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setRepeatLevel(int level) {
        if (repeatButton != null) {
            repeatButton.setImageLevel(level);
        }
    }

    @Override
    public final void setSwipeEnabled(boolean enabled) {
        if (viewPager != null) {
            viewPager.swipeEnabled = enabled;
        }
    }

    @Override
    public final void hideShuffle() {
        if (shuffleButton != null) {
            shuffleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the seek bar result in seconds and converts to milliseconds, the inverse of
     * setProgress; e.g. 61 seeks to 61000 ms. Ignored when nothing is loaded.
     */
    public final void onSeek(int seconds) {
        AudioPlayer player = PlayerManager.getInstance();
        if (player.getCurrentItem() != null) {
            player.seekTo(seconds * 1000);
        }
    }

    @Override
    public final void setLikeVisible(boolean visible) {
        if (likeButton != null) {
            CheckableImageView button = likeButton;
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            button.setVisibility(visibility);
        }
    }

    @Override
    public final void hideRepeat() {
        if (repeatButton != null) {
            repeatButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setLiked(boolean liked) {
        if (likeButton != null) {
            likeButton.setChecked(liked);
        }
    }

    @Override
    public final void hideMore() {
        if (moreView != null) {
            moreView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setShuffleCheckable(boolean checkable) {
        if (shuffleButton != null) {
            shuffleButton.setCheckable(checkable);
        }
    }

    @Override
    public final void hideDislike() {
        if (dislikeButton != null) {
            dislikeButton.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE keeps the loading view's space in the layout; isLoadingVisible reads this state
     * back.
     */
    @Override
    public final void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            View view = loadingView;
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            view.setVisibility(visibility);
        }
    }

    @Override
    public final void hidePrevious() {
        if (prevView != null) {
            prevView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setPlayButtonVisible(boolean visible) {
        if (playButton != null) {
            CheckableImageView button = playButton;
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            button.setVisibility(visibility);
        }
    }

    @Override
    public final void disablePrevious() {
        if (prevView != null) {
            prevView.setEnabled(false);
        }
    }

    /**
     * Both texts change together and only when the scene has both; if either is missing neither is
     * touched.
     */
    @Override
    public final void setLoadingTextVisible(boolean visible) {
        if (loadingTextView != null && almostThereTextView != null) {
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            loadingTextView.setVisibility(visibility);
            almostThereTextView.setVisibility(visibility);
        }
    }

    /**
     * The queue button and its sheet header are shown or hidden together, and only when both exist
     * in the scene.
     */
    @Override
    public final void setQueueVisible(boolean visible) {
        if (queueView != null && queueLabelView != null) {
            View queue = queueView;
            int queueVisibility;
            if (visible) {
                queueVisibility = View.VISIBLE;
            } else {
                queueVisibility = View.GONE;
            }
            queue.setVisibility(queueVisibility);
            View label = queueLabelView;
            int labelVisibility;
            if (visible) {
                labelVisibility = View.VISIBLE;
            } else {
                labelVisibility = View.GONE;
            }
            label.setVisibility(labelVisibility);
        }
    }

    /**
     * Returns false when the scene has no loading view.
     */
    @Override
    public final boolean isLoadingVisible() {
        boolean visible = false;
        if (loadingView != null) {
            if (loadingView.getVisibility() == View.VISIBLE) {
                visible = true;
            }
        }
        return visible;
    }

    @Override
    public final void showOfflineToast() {
        Toast toast = Toast.makeText(getActivity(), Strings.get("MS-OfflinePlaceholders-UnloggedHeader").toString(), 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    @Override
    public final void setLyricsVisible(boolean visible) {
        if (expandedTitleLayout != null) {
            expandedTitleLayout.setLyricsVisibility(visible);
        }
    }

    /**
     * Routes clicks from every wired view to the presenter or its controller, usually logging an
     * analytics action first; currentTrack guards the actions that need a loaded item.
     */
    @Override
    public void onClick(View view) {
        boolean flag = false;
        PlayerItem currentTrack = getCurrentTrack();
        switch (view.getId()) {
            // Same id as playPauseView found in onCreateView; closing goes through the presenter's
            // view, which calls onBackPressed on the activity.
            case 2131755977:
                presenter.view.close();
                return;
            case R.id.player_play_button:
                presenter.dataSource.togglePlayback();
                return;
            case R.id.player_next_button: {
                PlayerPresenter playerPresenter = presenter;
                playerPresenter.analytics.logAction("next");
                playerPresenter.controller.playNext();
                return;
            }
            // Starts a FLOW queue for the app's user; if the factory returns null nothing plays.
            case 2131755986: {
                PlayerPresenter playerPresenter = presenter;
                playerPresenter.analytics.logAction("flow");
                PlayerStateController controller = playerPresenter.controller;
                PlaybackQueue queue = QueueFactory.create(AppConfig.getUserId(), QueueSource.Type.FLOW, "", false, false);
                if (queue != null) {
                    controller.player.play(queue);
                    return;
                }
                break;
            }
            // Stores a deep link for the content the queue came from and closes the player; the
            // link is opened when the panel closes.
            case R.id.player_tabs_container:
            case R.id.controls_container: {
                PlayerPresenter playerPresenter = presenter;
                DeepLink current = playerPresenter.view.getCurrentDeepLink();
                QueueSource source = playerPresenter.controller.player.getQueueSource();
                DeepLink target;
                // Deep link to the content the current queue was started from
                switch (source.getType()) {
                    case ALBUM:
                        target = new AlbumDeepLink.Builder(source.getId()).build();
                        break;
                    case PLAYLIST:
                    case FAVORITES:
                        target = new PlaylistDeepLink.PlaylistUrlBuilder(source.getId()).build();
                        break;
                    case ARTIST:
                        if (ContentIds.isRadioId(source.getId())) {
                            target = new MixDeepLink.Builder(source.getId(), "artist").build();
                            break;
                        }
                        target = new ArtistDeepLink.Builder(source.getId()).build();
                        break;
                    case RADIO:
                    case MIX:
                        target = new MixDeepLink.Builder(source.getId(), "artist").build();
                        break;
                    default:
                        target = new EmptyDeepLink();
                        break;
                }
                // If the user is already on that content (same link class and content id), an
                // empty link is stored so closing does not reopen the same screen; e.g. a queue
                // from album 123 while album 123 is shown.
                if (current.getClass() == target.getClass() && TextUtils.equals(current.contentId, target.contentId)) {
                    playerPresenter.view.setPlayerState(new EmptyDeepLink());
                } else {
                    playerPresenter.view.setPlayerState(target);
                }
                // Close comes after setPlayerState so the stored link is in place before the
                // panel-closed handler reads it.
                playerPresenter.view.close();
                return;
            }
            // Offline users get a toast instead of the lyrics screen, and no lyrics action is
            // logged.
            case R.id.player_lyrics_button: {
                PlayerPresenter playerPresenter = presenter;
                if (playerPresenter.connectivity.isOffline()) {
                    playerPresenter.view.showOfflineToast();
                    return;
                }
                playerPresenter.analytics.logAction("lyrics");
                DeepLink deepLink = PlayerStateController.lyricsDeepLink();
                playerPresenter.view.openDeepLink(deepLink);
                return;
            }
            case R.id.player_equalizer_button: {
                PlayerPresenter playerPresenter = presenter;
                playerPresenter.analytics.logAction("openAudioSettings");
                DeepLink deepLink = PlayerStateController.audioSettingsDeepLink();
                playerPresenter.view.openDeepLink(deepLink);
                return;
            }
            // Opens the queue screen with editing enabled only when the player's queue is not
            // locked, and passes whether the player is expanded.
            case R.id.player_queue_button: {
                PlayerPresenter playerPresenter = presenter;
                playerPresenter.analytics.logAction("queue");
                PlayerStateController controller = playerPresenter.controller;
                QueueDeepLink.QueueDeepLinkBuilder builder = new QueueDeepLink.QueueDeepLinkBuilder();
                if (!controller.player.isQueueLocked()) {
                    flag = true;
                }
                builder.queueEnabled = flag;
                builder.playerExpanded = PlayerStateController.isExpanded();
                QueueDeepLink queueDeepLink = builder.build();
                playerPresenter.view.openDeepLink(queueDeepLink);
                return;
            }
            case R.id.player_repeat_button: {
                PlayerPresenter playerPresenter = presenter;
                playerPresenter.analytics.logAction("repeat");
                playerPresenter.repeatHandler.cycleRepeatMode();
                return;
            }
            case R.id.player_rewind_button: {
                PlayerPresenter playerPresenter = presenter;
                playerPresenter.analytics.logAction("previous");
                playerPresenter.controller.player.playPrevious();
                return;
            }
            case R.id.player_fast_backward_button: {
                PlayerPresenter playerPresenter = presenter;
                playerPresenter.analytics.logAction("seek_backward");
                playerPresenter.controller.player.seekBackward();
                return;
            }
            case R.id.player_fast_forward_button: {
                PlayerPresenter playerPresenter = presenter;
                playerPresenter.analytics.logAction("seek_forward");
                playerPresenter.controller.player.seekForward();
                return;
            }
            case R.id.player_shuffle_button: {
                PlayerPresenter playerPresenter = presenter;
                playerPresenter.analytics.logAction("shuffle");
                playerPresenter.controller.player.toggleShuffle();
                return;
            }
            // Records the dislike for the controller's current item, when it maps to one, before
            // skipping past disliked tracks.
            case R.id.player_dislike_button:
                if (currentTrack != null) {
                    PlayerPresenter playerPresenter = presenter;
                    playerPresenter.analytics.logAction("dislike");
                    PlayerStateController controller = playerPresenter.controller;
                    PlayerItem item = controller.getCurrentItem();
                    if (item != null) {
                        Track track = controller.itemMapper.toTrack(item);
                        controller.dislikeHandler.dislike(track);
                    }
                    controller.player.skipDisliked();
                    return;
                }
                break;
            case R.id.player_add_button:
                if (currentTrack != null) {
                    PlayerPresenter playerPresenter = presenter;
                    playerPresenter.analytics.logAction("addToPlaylist");
                    playerPresenter.view.setCurrentTrack(playerPresenter.controller.getCurrentTrack());
                    return;
                }
                break;
            // Reads the check state before any toggle: unchecked adds the track to favourites and
            // logs "like", checked removes it and logs "dislike".
            case R.id.player_like_button:
                if (currentTrack != null) {
                    PlayerPresenter playerPresenter = presenter;
                    boolean checked = likeButton.isChecked();
                    Track track = playerPresenter.trackMapper.toTrack(playerPresenter.controller.getCurrentItem());
                    if (!checked) {
                        playerPresenter.favoritesManager.addFavorite(track, playerPresenter.originProvider.getOrigin());
                        playerPresenter.analytics.logAction("like");
                        return;
                    }
                    playerPresenter.favoritesManager.removeFavorite(track, playerPresenter.originProvider.getOrigin());
                    playerPresenter.analytics.logAction("dislike");
                    return;
                }
                break;
            // Episodes get the episode menu built from their ad info; other items get the track
            // menu; nothing opens if the needed item, ad info or track is null.
            case R.id.player_more_button: {
                PlayerPresenter playerPresenter = presenter;
                playerPresenter.analytics.logAction("openMenu");
                PlayerItem item = playerPresenter.controller.getCurrentItem();
                if (item != null) {
                    if (item.isEpisode()) {
                        PlayerStateController controller = playerPresenter.controller;
                        PlayerItem episodeItem = controller.getCurrentItem();
                        AdInfo adInfo;
                        if (episodeItem != null && episodeItem.isEpisode()) {
                            adInfo = controller.itemMapper.toAdInfo(episodeItem.getShowId(), episodeItem.getEpisodeId());
                        } else {
                            adInfo = null;
                        }
                        if (adInfo != null) {
                            Episode episode = EpisodeFactory.fromSource(adInfo.source);
                            playerPresenter.view.showAd(episode, adInfo);
                            return;
                        }
                        break;
                    }
                    Track track = playerPresenter.controller.getCurrentTrack();
                    if (track != null) {
                        playerPresenter.view.showTrackMenu(track);
                        return;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles menus registered through onItemAttached by passing the mapped action to the host
     * activity, cast to ToolbarHost.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ToolbarHost activity = (ToolbarHost) getActivity();
        return activity.handleMenuAction(activity, MenuActions.fromId(item.getItemId()));
    }

    /**
     * Creates what must exist before any scene is bound: the play/pause view, the artwork loader
     * with its colour placeholder, the image transformations, the card adapter and the scene
     * controller.
     */
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130968806, container, false);
        ViewGroup sceneRoot = (ViewGroup) view.findViewById(2131755978);
        playPauseView = view.findViewById(2131755977);
        playPauseView.setOnClickListener(this);
        ImageView artworkView = (ImageView) view.findViewById(2131755976);
        imageLoader = new ArtworkLoader(artworkView, (byte) 0);
        int color = ContextCompat.getColor(artworkView.getContext(), 2131558835);
        imageLoader.setPlaceholder(new ColorDrawable(color));
        // Order matters: the background transformation runs before the centre crop when showItem
        // loads artwork.
        transformations = new BitmapTransformation[]{new BackgroundTransformation(getActivity(), (byte) 0), new CenterCrop(getActivity())};
        tracksAdapter = new CardPagerAdapter(getActivity(), this);
        // Reset so the first toggle draw on a recreated view is static, since the previous image
        // is gone.
        animationState = -1;
        // Created last because it calls back into onSceneReady, which reads the adapter and
        // transformations set above.
        sceneController = new SceneChanger(getActivity(), sceneRoot, this);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebinds state each time the fragment returns to the foreground; presenter exists by now
     * because onViewCreated runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    /**
     * Attaches the presenter in the reverse order of onStop's detach: event bus, route observer,
     * current item, queue subscription, then listeners, start and a queue refresh.
     */
    @Override
    public void onStart() {
        super.onStart();
        PlayerPresenter playerPresenter = presenter;
        playerPresenter.eventBus.register(playerPresenter);
        playerPresenter.routeObserver.start(playerPresenter);
        playerPresenter.controller.currentItem = playerPresenter.dataSource.getCurrentItem();
        playerPresenter.queueSource.subscribe(new PlayerPresenter.QueueObserver(playerPresenter));
        // Clears old page listeners before adding so repeated starts do not register the
        // presenter's listener twice.
        if (playerPresenter.pageListener != null) {
            playerPresenter.view.clearPageListeners();
            playerPresenter.view.addPageListener(playerPresenter.pageListener);
        }
        // The presenter serves as both adapter callbacks; onStop swaps them for the adapter's NONE
        // placeholders.
        playerPresenter.view.setRepeatListener((CardPagerAdapter.ItemActionListener) playerPresenter);
        playerPresenter.view.setSeekListener((CardPagerAdapter.UpdateListener) playerPresenter);
        playerPresenter.start();
        playerPresenter.refreshQueue();
    }

    /**
     * Undoes onStart so the stopped fragment gets no bus events, route updates or queue callbacks,
     * and drops any pending debounced work and loader subscription.
     */
    @Override
    public void onStop() {
        super.onStop();
        PlayerPresenter playerPresenter = presenter;
        playerPresenter.eventBus.unregister(playerPresenter);
        playerPresenter.routeObserver.stop();
        playerPresenter.queueSource.unsubscribe();
        playerPresenter.debouncer.cancel();
        playerPresenter.view.clearPageListeners();
        playerPresenter.view.clearItemActionListener();
        playerPresenter.view.clearUpdateListener();
        Subscriptions.unsubscribe(playerPresenter.loader.subscription);
        // Reset so a dialog left open when the fragment stopped does not block the next one
        // forever.
        dialogShowing = false;
    }

    /**
     * Builds the presenter and its collaborators, then shows the saved expanded scene or the
     * collapsed one, so it must run before onStart and onResume use the presenter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CastController castController = ComponentFactory.forContext(getContext()).getMedia();
        PlayerTextFormatter formatter = new PlayerTextFormatter();
        LocalCache cache = SessionManager.from(getContext()).cache.get();
        PlayerStateController controller = new PlayerStateController(PlayerManager.getInstance(), formatter, new PlayerQueueMapper(), new ItemFactory.Mapper(), AnalyticsContext.getInstance().issueReporter, new DeepLinkFactory(), cache);
        EpisodeResolver.Factory episodeFactory = new EpisodeResolver.Factory() {
            @Override
            public final AdInfo create(String s, String s1) {
                return ItemFactory.createAdInfo(s, s1);
            }
        };
        LinkResolver.PathProvider pathProvider = new LinkResolver.PathProvider() {
            @Override
            public final String resolve(String s) {
                return LinkParser.parse(s).getPath();
            }
        };
        EpisodeResolver episodeResolver = new EpisodeResolver(episodeFactory, new PlayerTextFormatter(), new LinkResolver(pathProvider));
        PlaybackModeHandler modeHandler = new PlaybackModeHandler(PlayerManager.getInstance(), new RepeatModeHelper(), formatter);
        UserStatusProvider statusProvider = new UserStatusProvider(SessionManager.from(getContext()).session.getAccount().offer);
        AppComponent component = ComponentFactory.forContext(getActivity());
        SponsoredTrackPresenter sponsoredPresenter = new SponsoredTrackPresenter(component.getAdsManager(), component.getAudioManager(), AnalyticsContext.getInstance().sponsoredTrackHandler, new SystemClockProvider());
        EventBus bus = EventBus.getDefault();
        AudioPlayer player = PlayerManager.getInstance();
        PlayerStateMapper stateMapper = new PlayerStateMapper();
        MediaRouter router;
        // Without an active cast session there is no media router, and an empty route provider is
        // used instead.
        if (castController.castSession == null) {
            router = null;
        } else {
            router = castController.castSession.mediaRouter;
        }
        MediaRouteSelector selector = castController.getRouteSelector();
        CastRouteProvider routeProvider;
        if (router != null && selector != null) {
            routeProvider = new MediaRouteProvider(router, selector);
        } else {
            routeProvider = new EmptyRouteProvider();
        }
        // The casting condition calls the media component on each test, so it reflects the current
        // cast state rather than the state at construction.
        presenter = new PlayerPresenter(this, bus, player, stateMapper, routeProvider, new Debouncer(new HandlerScheduler()), ComponentFactory.userComponentFor(getContext()), new Condition<AudioPlayer>() {
            public final boolean test(Object o) {
                return ComponentFactory.forContext(PlayerFragment.this.getContext()).getMedia().isCasting(PlayerManager.getInstance());
            }
        }, controller, this, new PlayerEventRelay(EventBus.getDefault(), new Handler()), episodeResolver, modeHandler, statusProvider, AnalyticsContext.getInstance().networkMonitor, ((PlayerPresenter.Config) null).DEFAULT, sponsoredPresenter,
                new LyricsAvailability(), AppSettings.getInstance().offlineManager, new PlayerViewStateCache());
        AppLog.info();
        PlayerPresenter playerPresenter = presenter;
        // Restores the scene saved by the controller only when the player was expanded; otherwise
        // starts collapsed.
        if (PlayerStateController.isExpanded()) {
            int scene = playerPresenter.controller.getSavedScene();
            playerPresenter.view.showScene(scene);
        } else {
            playerPresenter.view.showCollapsedScene();
        }
        // Runs after the scene is chosen so the restore state is used only for this first pick.
        PlayerStateController.consumeRestoreState();
    }

    /**
     * Scene 0 is the collapsed bar; nothing happens if it is already shown.
     */
    @Override
    public final void showCollapsedScene() {
        if (sceneController.currentScene != 0) {
            sceneController.setScene(0);
        }
    }

    /**
     * Closes by sending back to the activity; a detached fragment does nothing.
     */
    @Override
    public final void close() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public final void clearPageListeners() {
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
    }

    /**
     * Uses the NONE placeholder instead of null so the adapter can keep calling its callback after
     * onStop.
     */
    @Override
    public final void clearItemActionListener() {
        if (tracksAdapter != null) {
            tracksAdapter.itemCallback = CardPagerAdapter.ItemActionListener.NONE;
        }
    }

    /**
     * Restores the colour placeholder used in onCreateView; skipped when the fragment has no
     * context.
     */
    @Override
    public final void resetArtworkPlaceholder() {
        if (getContext() != null) {
            int color = ContextCompat.getColor(getContext(), 2131558835);
            imageLoader.setPlaceholder(new ColorDrawable(color));
        }
    }

    @Override
    public final void clearUpdateListener() {
        if (tracksAdapter != null) {
            tracksAdapter.refreshCallback = CardPagerAdapter.UpdateListener.NONE;
        }
    }

    /**
     * Falls back to the adapter's empty callback so the result is never null.
     */
    @Override
    @NonNull
    public final CardViewHolder.Callback getHolderCallback() {
        if (tracksAdapter != null) {
            return tracksAdapter.getHolderCallback();
        }
        return CardPagerAdapter.EMPTY_CALLBACK;
    }

    /**
     * Reads the link of the screen currently shown by the host activity; used by the
     * controls-container click to compare with the queue source.
     */
    @Override
    @NonNull
    public final DeepLink getCurrentDeepLink() {
        ToolbarHost activity = (ToolbarHost) getActivity();
        if (activity != null) {
            return activity.getDeepLink();
        }
        return new EmptyDeepLink();
    }

    @Override
    public final void disableShuffle() {
        if (shuffleButton != null) {
            shuffleButton.setEnabled(false);
        }
    }

    /**
     * Acts only for a sponsored item with extra data holding a SPONSORED object: opens its CTA URL
     * and sends a tracking request, each only when its string is not empty.
     */
    @Override
    public final void onSponsoredCtaClicked() {
        PlayerItem item = getCurrentTrack();
        if (item != null && item.isSponsored()) {
            SponsoredTrackHandler handler = AnalyticsContext.getInstance().sponsoredTrackHandler;
            if (item.isSponsored() && item.getExtraData() != null) {
                JSONObject object = item.getExtraData().optJSONObject("SPONSORED");
                if (object != null) {
                    // optString gives an empty string for a missing key, which the isEmpty checks
                    // below turn into a skip.
                    String ctaUrl = object.optString("CTA_URL");
                    String trackingUrl = object.optString("CTA_TRACKING_URL");
                    if (!TextUtils.isEmpty(ctaUrl)) {
                        UrlOpener.open(handler.context, ctaUrl);
                    }
                    if (!TextUtils.isEmpty(trackingUrl)) {
                        // The tracking URL ends with the playback position in seconds
                        String url = trackingUrl + TimeUnit.MILLISECONDS.toSeconds(handler.player.getPosition());
                        AnalyticsContext.getInstance().execute(new SponsoredTrackHandler.TrackingRequest(handler, url));
                    }
                }
            }
        }
    }

    /**
     * Turns panel movement into scene changes: near-closed offsets collapse to scene 0 and open
     * the pending deep link, while other offsets may restore the saved expanded scene.
     */
    final class SlidingPanelListener extends SlidingUpPanelLayout.SimplePanelListener {

        private SlidingPanelListener() {
        }

        /**
         * Collapses to scene 0 and clears the expanded flag unless already collapsed, then opens
         * the stored deep link; resetting it afterwards means a second close does not open the
         * same link again.
         */
        private void onPanelClosed() {
            AppLog.trace();
            if (PlayerFragment.this.sceneController != null) {
                int collapsed;
                // 1 means the collapsed scene is already shown and no scene change is needed.
                if (PlayerFragment.this.sceneController.currentScene == 0) {
                    collapsed = 1;
                } else {
                    collapsed = 0;
                }
                if (collapsed == 0) {
                    PlayerStateController.setExpanded(false);
                    PlayerFragment.this.sceneController.setScene(0);
                }
            }
            ((UrlHandler.Factory) null).getHandler(PlayerFragment.this.getContext()).setDeepLink(PlayerFragment.this.sceneState).execute();
            // Reset so a close that follows a slide below 0.1, or a later COLLAPSED state, opens
            // nothing twice.
            PlayerFragment.this.sceneState = new EmptyDeepLink();
        }

        /**
         * Only reacts once a scene has been set, since currentScene -1 means none is bound yet.
         */
        public final void onPanelSlide(float positionOffset) {
            if (PlayerFragment.this.sceneController != null) {
                int ready;
                if (PlayerFragment.this.sceneController.currentScene != -1) {
                    ready = 1;
                } else {
                    ready = 0;
                }
                if (ready != 0) {
                    // Below 0.1 counts as closed; e.g. an offset of 0.05 runs onPanelClosed and
                    // skips the restore check.
                    if (positionOffset < 0.1F) {
                        onPanelClosed();
                        return;
                    }
                    PlayerPresenter playerPresenter = PlayerFragment.this.presenter;
                    // Above the threshold, the saved scene is shown only when the presenter asks
                    // for a restore; otherwise the current scene stays.
                    if (playerPresenter.shouldRestoreScene()) {
                        int scene = playerPresenter.controller.getSavedScene();
                        playerPresenter.view.showScene(scene);
                        return;
                    }
                }
            }
        }

        /**
         * EXPANDED runs the slide logic at full offset before marking the player expanded;
         * COLLAPSED runs the close logic; other states are ignored.
         */
        public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState state) {
            switch (state) {
                case EXPANDED:
                    AppLog.trace();
                    onPanelSlide(1.0F);
                    PlayerStateController.setExpanded(true);
                    return;
                case COLLAPSED:
                    onPanelClosed();
                    return;
                default:
                    return;
            }
        }
    }

}
