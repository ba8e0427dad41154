/*
 * Drives the create-playlist screen: a PlaylistFormFragment form, an optional preload of tracks,
 * and the create request. When the page starts with a source id, onStart loads a playlist, an
 * album or a single track depending on playlistType, and the observer classes store the result in
 * tracks after filtering out empty track lists. onSave then sends those tracks with the form's
 * title, description, visibility and image, and createCallback either finishes the activity or
 * builds a deep link to the new playlist. Loaded sources are kept in fields, the playlist one
 * static, so a later onStart reuses them, while onStop disposes both subscriptions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.deezer.android.ui.activity.PlaylistCreationActivity;

import deezer.android.app.DZMidlet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PlaylistCreationPage extends ImagePickerFragment {
    /**
     * Static and shared by every instance; used only for album loads.
     */
    private static final LibraryRepository libraryRepository = AnalyticsContext.getInstance().libraryRepository;
    @NonNull private final PlaylistInfo playlistInfo;
    @NonNull private final Api2 playlistRepository;
    /**
     * Album load reused across onStart calls while non-null; AlbumErrorObserver and
     * AlbumCompleteObserver set it back to null.
     */
    fms<AlbumModel> albumObservable;
    /**
     * Static, so it outlives this page; playlistCacheId records the id it was built for, and
     * PlaylistErrorObserver and PlaylistCompleteObserver clear it.
     */
    static fms<Playlist> playlistCache;
    private static String playlistCacheId;
    /**
     * Single-track load reused while non-null; only TracksErrorObserver clears it.
     */
    fms<List<Track>> tracksObservable;
    /**
     * Tracks collected from the preloaded source; when null or empty the playlist is created with
     * no tracks and createCallback builds a link to it instead of finishing.
     */
    List<Track> tracks;
    /**
     * onSave does nothing while this is still active, which blocks duplicate creates.
     */
    private fni createSubscription;
    /**
     * One load subscription shared by all three source kinds.
     */
    private fni loadSubscription;
    /**
     * Used by onStart as the id of the source to preload; an empty value skips preloading.
     */
    private String playlistTitle;
    /**
     * Selects the source kind: "playlist", "album", or anything else, which is treated as a single
     * track.
     */
    private String playlistType;

    public PlaylistCreationPage(@NonNull Context context, @Nullable String playlistTitle,
                                @NonNull String playlistType, @NonNull PlaylistInfo playlistInfo,
                                @NonNull Api2 playlistRepository) {
        super(context);
        this.playlistInfo = playlistInfo;
        this.playlistTitle = playlistTitle;
        this.playlistType = playlistType;
        this.playlistRepository = playlistRepository;
    }

    /**
     * Creates a new form fragment on each call and keeps it in picker, which setFragment later
     * matches by identity.
     */
    @Override
    public final ComponentInjector getInjector() {
        picker = new PlaylistFormFragment();
        return picker;
    }

    @Override
    public final void setFragment(Fragment fragment) {
        if (picker == fragment) {
            picker.setup(new ScreenArgs(PlaylistCreationPage.this), tempFragment);
        }
    }

    @Override
    public final void onSave(@NonNull String title, @Nullable String description,
                             boolean isPublic) {
        if (!Subscriptions.isActive(createSubscription)) {
            this.showProgress(Strings.getString("playlist.creation.inprogress"));
            // setPublic is called twice, and the later call with isPublic overrides the earlier
            // false.
            PlaylistRequest.Builder builder = new PlaylistRequest.Builder()
                    .setPublic(false).setImageUrl("").setDescription("").setCreated(
                    Dates.now()).setUpdated(Dates.now()).setSynced(
                    Dates.now()).setTracks(Collections.<Track>emptyList()).setTitle(
                    title).setPublic(isPublic).setUser(AppConfig.getUserSettings()).setUserId(
                    RequestDefaults.of(DZMidlet.f)).setOrigin(
                    RequestDefaults.defaultOrigin()).setSource(RequestDefaults.defaultSource());
            if (!TextUtils.isEmpty(description)) {
                builder.setDescription(description);
            }
            String imagePath = this.currentImagePath;
            if (!TextUtils.isEmpty(imagePath)) {
                builder.setImageUrl(imagePath);
            }
            if (!ListUtils.isEmpty(tracks)) {
                builder.setTracks(tracks);
            }
            // Success goes to createCallback; failure goes to CreateFailedObserver, which needs
            // the title for its message.
            createSubscription =
                playlistRepository.createPlaylist(builder.build()).a(
                        fnf.a()).a(
                        createCallback, new CreateFailedObserver(this, title));
        }
    }

    @Nullable
    @Override
    public final PageHeader getToolbar() {
        return new TitleSubtitleItem(Strings.getString("action.playlist.create.v2"), null);
    }

    /**
     * After a create, hides progress and shows the added message with the new title. With
     * preloaded tracks the activity just finishes; otherwise it is marked to skip history and a
     * deep link for the new playlist id is built.
     */
    private final fnt<CreateResponse> createCallback = new fnt<CreateResponse>() {
        @Override
        public final void a(CreateResponse createResponse) {
            PlaylistCreationPage.this.dismissProgress();
            ButtonLabels.showMessage(Strings.getString("toast.library.playlist.added",
                                                       createResponse.playlist.title), false);
            Activity activity = PlaylistCreationPage.this.activity;
            if (activity != null) {
                if (!ListUtils.isEmpty(PlaylistCreationPage.this.tracks)) {
                    activity.finish();
                    return;
                }
                ((PresenterActivity) ((PlaylistCreationActivity) activity)).skipFromHistory = true;
                PlaylistDeepLink.PlaylistUrlBuilder builder = new PlaylistDeepLink.PlaylistUrlBuilder(createResponse.playlist.id);
                ((UrlHandler.Factory) null).createHandler(activity).setDeepLink(builder.build()).execute();
            }
        }
    };

    @Nullable
    @Override
    public final String getTitle() {
        return "/playlist_creation";
    }

    @Override
    public final void refreshData() {
        this.tempFragment = (TitleListItem) this.activity.getFragmentManager().findFragmentByTag(
                TitleListItem.TAG);
        if (this.tempFragment == null) {
            this.tempFragment = new TitleListItem();
            this.activity.getFragmentManager().beginTransaction().add(
                    this.tempFragment, TitleListItem.TAG).commit();
        }
        this.currentImagePath = this.tempFragment.imagePath;
    }

    @Override
    public final void canNotifyStartedAndVisible() {
        TitleListItem fragment = (TitleListItem) this.tempFragment;
        String title = this.picker.getName();
        String description = this.picker.getDescription();
        boolean isPublic = this.picker.isPublic();
        String imagePath = this.currentImagePath;
        // While ready is false, onStart skips the preload.
        fragment.ready = false;
        if (title != null) {
            fragment.title = title;
        }
        fragment.subtitle = description;
        fragment.enabled = isPublic;
        fragment.imagePath = imagePath;
    }

    @Override
    public final void getLogName() {
        if (this.picker != null) {
            PlaylistFormFragment picker = this.picker;
            boolean hasChanges;
            // The form counts as unchanged only when name and description are empty, there is no
            // image and the public flag is still true.
            if (TextUtils.isEmpty(
                    this.picker.getName()) && TextUtils.isEmpty(
                    this.picker.getDescription()) && this.currentImagePath == null
                && this.picker.isPublic()) {
                hasChanges = false;
            }
            else {
                hasChanges = true;
            }
            picker.handleClose(hasChanges, Strings.getString("playlist.creation.cancel.confirmation"));
        }
    }

    @Override
    protected final EmptySubscription createObserver() {
        return (new EmptySubscription() {
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (tempFragment.ready && !TextUtils.isEmpty(
                this.playlistTitle)) {
            Activity activity = this.activity;
            if (activity != null) {
                if (this.playlistType.equals("playlist")) {
                    final String playlistId = this.playlistTitle;
                    this.showProgress("");
                    // The cached observable is reused across restarts and only built when no
                    // earlier load for this id is still stored.
                    if (playlistCache == null || !playlistId.equals(playlistCacheId)) {
                        // Storing the id ties the rebuilt cache to it: loading id "A" and then "B"
                        // rebuilds, while "A" twice reuses the stored load.
                        playlistCacheId = playlistId;
                        playlistCache = ((ToolbarHost) activity).getComponent().
                                getPlaylistRepository()
                                .loadPlaylist(playlistId, false,
                                              RequestDefaults.of(playlistId).getSource())
                                .d(Mappers.toFunction(
                                        new RemoteLoader.Mapper(playlistId)));
                    }

                    // A subscription still active from an earlier start is kept rather than
                    // subscribing a second time.
                    if (!Subscriptions.isActive(loadSubscription)) {
                        loadSubscription =
                            playlistCache.a(fnf.a()).a(
                                    new PlaylistNonEmptyPredicate(this))
                                         .a(new PlaylistLoadedObserver(this),
                                            new PlaylistErrorObserver(this),
                                            new PlaylistCompleteObserver(this));
                    }
                }
                else if (this.playlistType.equals("album")) {
                    final String id = this.playlistTitle;
                    this.showProgress("");
                    // Unlike the playlist cache, this is per instance and not keyed by id, so a
                    // stored album load is reused whatever the id.
                    if (albumObservable == null) {
                        albumObservable = libraryRepository.loadAlbum(AppConfig.getUserId(),
                                                                      id,
                                                                      false);
                    }

                    if (!Subscriptions.isActive(loadSubscription)) {
                        loadSubscription =
                            albumObservable.a(fnf.a()).a(
                                    new AlbumNonEmptyPredicate(this))
                                           .a(new AlbumLoadedObserver(this),
                                              new AlbumErrorObserver(this),
                                              new AlbumCompleteObserver(this));
                    }
                }
                else {
                    // Any other type treats playlistTitle as a track reference; only the id of the
                    // track returned by Checks.getTrack is requested.
                    Track track = Checks.getTrack(this.playlistTitle);
                    List<Track> trackList = Collections.<Track>singletonList(track);

                    if (tracksObservable == null) {
                        tracksObservable = ((ToolbarHost) activity).getComponent()
                                                                   .getTrackSource()
                                                                   .getTracks(Arrays.asList(
                                                                           trackList.get(0).getId()))
                                                                   .d(Mappers.toFunction(new TrackMapperFactory()));
                    }

                    // No complete handler is passed here, so tracksObservable stays set after a
                    // success and is cleared only by TracksErrorObserver.
                    if (!Subscriptions.isActive(loadSubscription)) {
                        loadSubscription =
                            tracksObservable.a(
                                    new TracksNonEmptyPredicate(this)).a(
                                    fnf.a()).a(
                                    new TracksLoadedObserver(this),
                                    new TracksErrorObserver(this));
                    }
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Subscriptions.dispose(this.loadSubscription);
        Subscriptions.dispose(this.createSubscription);
    }
}
