/*
 * Shows a playlist chooser dialog whose rows come from a SearchListLoader built on the repository
 * and api. Its neutral button leads to the create-playlist flow. Picking a playlist adds tracks to
 * it, and the source string decides where those tracks come from. "Playlist" fetches a playlist by
 * id, "Album" loads an album by id, and any other value adds the single given track.
 * addTracksToPlaylist then sends one request through a callback chain that runs OnStart at
 * subscription and OnError on failure, and ends quietly on error. createPlaylist waits for the
 * online check and then runs a deep link.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListAdapter;

import java.util.Collections;
import java.util.List;

import unnamed.AlbumPlaylistDeepLink.AlbumPlaylistDeepLinkBuilder;

/**
 * Lets the user choose a playlist and adds tracks to it.
 */
public final class PlaylistMenuHelper {

    @NonNull
    final Api2 api;
    @NonNull
    private final UserProvider repository;
    @NonNull
    final AppContainer container;

    public PlaylistMenuHelper(@NonNull Api2 api, @NonNull UserProvider repository, @NonNull AppContainer container) {
        this.api = api;
        this.repository = repository;
        this.container = container;
    }

    /**
     * Adds the tracks to the playlist; tracks the player state first when one of the tracks is available.
     */
    static void addTracksToPlaylist(PlaylistMenuHelper helper, Playlist playlist, List<Track> tracks) {
        // The analytics event is logged at most once, at the first playable track. If no track is
        // playable nothing is logged, but the add still goes ahead.
        for (Track track : tracks) {
            if (track.isPlayable()) {
                AnalyticsContext.getTracker().track("playlist_add_tracks");
                break;
            }
        }

        String id = playlist.getId();
        // The same tracks list sets the content, the track order and all three listeners, so every
        // callback is built from the tracks being added.
        PlaylistRequest request = PlaylistRequest.builder()
                .id(id)
                .tracks(tracks)
                .sortOrder(Playlists.defaultSortOrder())
                .trackOrder(Playlists.trackOrder(tracks))
                .listeners(Arrays2.asArray(new Callback2[]{
                        Playlists.onAdd(tracks),
                        Playlists.onRemove(tracks),
                        Playlists.onUpdate(tracks)}))
                .build();
        // subscribeOn puts the request work on the IO scheduler.
        Operation created = ObservableCreator.wrap(helper.api.createPlaylist(request)
                .cache()
                .subscribeOn(ObservableCreator.wrap(Schedulers.IO))
                .hide());
        AddToPlaylistCallbacks.OnStart onStart = new AddToPlaylistCallbacks.OnStart(tracks, playlist);
        // Only the subscribe slot is filled, so OnStart runs when the chain is subscribed and
        // every other hook is a no-op.
        Operation withStart = ObservableCreator.wrap(new PeekOperator(created, Callbacks.noOp(),
                Checks.requireNonNull(onStart, "onSubscribe is null"), Callbacks.noOp(),
                Callbacks.NO_OP_ACTION, Callbacks.NO_OP_ACTION, Callbacks.NO_OP_ACTION));
        AddToPlaylistCallbacks.OnError onError = new AddToPlaylistCallbacks.OnError(tracks, playlist);
        // Wraps the start stage, so both callbacks stay in the chain; only the error slot is set
        // at this stage.
        Operation withError = ObservableCreator.wrap(new PeekOperator(withStart, Callbacks.noOp(), Callbacks.noOp(),
                Checks.requireNonNull(onError, "onError is null"),
                Callbacks.NO_OP_ACTION, Callbacks.NO_OP_ACTION, Callbacks.NO_OP_ACTION));
        // On error, resume with an empty source
        Operation fallback = ObservableCreator.wrap(Empty.INSTANCE);
        Checks.requireNonNull(fallback, "next is null");
        Func resumeFunction = Callbacks.constant(fallback);
        Checks.requireNonNull(resumeFunction, "resumeFunction is null");
        // The resume step sits after OnError, so OnError still sees the failure before it is
        // turned into an empty source. start() runs the whole chain and returns nothing to the
        // caller.
        ObservableCreator.wrap(new ErrorResumeOperator(withError, resumeFunction)).start();
    }

    public final void addTrack(@Nullable final Track track, @Nullable final Activity activity) {
        // A null track is ignored and no dialog appears.
        if (track == null) {
            return;
        }

        // searchById is false, so the list is not narrowed by the track id. Source "Track" falls
        // through to the single-track branch when a playlist is picked.
        showPlaylistChooser(track.getId(), track, activity, "Track", new AlbumPlaylistDeepLinkBuilder(track.getAlbumId()), false);
    }

    public final void createPlaylist(@Nullable final String id,
                                     @Nullable final Activity activity,
                                     @Nullable final String source,
                                     @Nullable final AlbumPlaylistDeepLinkBuilder deepLink) {
        // Stops early when the activity is already destroyed.
        if (ActivityStateUtils.isDestroyed(activity)) {
            return;
        }
        OfflineDialogs.checkOnlineAndRun(activity, new ContextCallback() {
            @Override
            public final void perform(Context context) {
                String aSource;
                AlbumPlaylistDeepLinkBuilder aDeepLink;

                // An empty or null id replaces the given source and deep link. For example,
                // createPlaylist(null, a, "Track", link) logs "Button" and uses a builder with no
                // album.
                if (TextUtils.isEmpty(id)) {
                    aSource = "Button";
                    aDeepLink = new AlbumPlaylistDeepLinkBuilder();
                } else {
                    aSource = source;
                    aDeepLink = deepLink;
                }

                Analytics.logOriginEvent("playlist_create", aSource);
                ((UrlHandler.Factory) null).getHandler(context).setDeepLink(aDeepLink.build()).execute();
            }
        });
    }

    public final void showPlaylistChooser(@Nullable final String id,
                                          @Nullable final Track track,
                                          @Nullable final Activity activity,
                                          @Nullable final String source,
                                          @Nullable final AlbumPlaylistDeepLinkBuilder deepLink,
                                          boolean searchById) {
        // The loader backs the dialog list; its adapter is read in onClick to map a clicked
        // position to an item.
        final SearchListLoader listLoader = new SearchListLoader(repository, api);
        // With searchById the loader searches for the single term id; otherwise its own
        // searchTerms are kept.
        if (searchById) {
            listLoader.searchTerms = new String[]{id};
        }

        ButtonLabels.showDialog(Strings.get("title.chooseplaylist"),
                Strings.get("action.playlist.new"),
                listLoader,
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The neutral button is the new-playlist action and reuses this chooser's
                        // arguments. Any other which value is treated as a list position.
                        if (which == DialogInterface.BUTTON_NEUTRAL) {
                            createPlaylist(id, activity, source, deepLink);
                        } else {
                            Object item = ((ListAdapter) listLoader.adapter).getItem(which);
                            // Rows that are not Playlist objects do nothing when clicked.
                            if (item instanceof Playlist) {
                                final Playlist playlist = (Playlist) item;

                                //noinspection ConstantConditions
                                if (source.equals("Playlist")) {
                                    // Here id names a playlist: it is fetched with its stored sort
                                    // order and mapped to a Playlist. Its tracks are added only
                                    // when Tracklists.isPlayable returns false for them; otherwise
                                    // the filter stops the chain and nothing is added.
                                    api.addToPlaylist(id, false, Playlists.find(id)
                                            .getSortOrder())
                                            .flatMap(Converters.of(new RemoteLoader.Mapper(id)))
                                            .subscribeOn(ObservableCreator.wrap(Schedulers.IO))
                                            .filter(new Filter<Playlist>() {
                                                @Override
                                                public final boolean test(Playlist playlist) {
                                                    return !Tracklists.isPlayable(playlist.getTracks());
                                                }
                                            })
                                            .doOnSuccess(new Callback2<Playlist>() {
                                                @Override
                                                public final void accept(Playlist newPlaylist) {
                                                    addTracksToPlaylist(PlaylistMenuHelper.this, playlist, newPlaylist.getTracks());
                                                }
                                            })
                                            .subscribe();
                                } else if (source.equals("Album")){
                                    // Here id names an album, loaded for the current user id on
                                    // the IO scheduler. The same rule applies: tracks are added
                                    // only when isPlayable returns false.
                                    AnalyticsContext.get().libraryRepository.loadAlbum(AppConfig.getUserId(), id, false).f()
                                            .subscribeOn(ObservableCreator.wrap(Schedulers.IO))
                                            .filter(new Filter<AlbumModel>() {
                                                @Override
                                                public final boolean test(AlbumModel album) {
                                                    return !Tracklists.isPlayable(album.getTracks());
                                                }
                                            })
                                            .doOnSuccess(new Callback2<AlbumModel>() {
                                                @Override
                                                public final void accept(AlbumModel album) {
                                                    addTracksToPlaylist(PlaylistMenuHelper.this, playlist, album.getTracks());
                                                }
                                            })
                                            .subscribe();
                                } else {
                                    // Any other source adds just the one track, and id plays no
                                    // part in this branch.
                                    addTracksToPlaylist(PlaylistMenuHelper.this, playlist, Collections.singletonList(track));
                                }
                            }
                        }
                    }
                });
    }

    public final void createPlaylistFor(@Nullable Track track, @Nullable Activity activity) {
        String id, source;
        AlbumPlaylistDeepLinkBuilder deepLink;
        // A null track gives the same arguments as a plain button press. Otherwise the track's
        // album id is used both as id and as the deep link target, with source "Track".
        if (track == null) {
            id = null;
            source = "Button";
            deepLink = new AlbumPlaylistDeepLinkBuilder();
        } else {
            id = track.getAlbumId();
            source = "Track";
            deepLink = new AlbumPlaylistDeepLinkBuilder(track.getAlbumId());
        }
        createPlaylist(id, activity, source, deepLink);
    }
}
