/*
 * Drives the edit screen of an existing playlist: a PlaylistEditFragment form changes its title,
 * description, visibility and image, and the page saves or deletes it. onStart subscribes
 * playlistLoader and delivers a value only once the picker and temp fragment are ready, and
 * onPlaylistLoaded then binds the playlist to the form. onSave sends an update only when
 * hasChanges finds a difference, and otherwise just finishes the activity. Deletion goes through a
 * confirmation dialog and DeleteTracksTask; the load, save and delete subscriptions are each
 * guarded against starting twice and are disposed in onStop.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import deezer.android.app.DZMidlet;

import java.util.concurrent.Callable;

public final class PlaylistEditPage extends ImagePickerFragment implements PickerListener {
    @NonNull final Api2 repository;
    @NonNull Cover playlist;
    private final fnh disposables = new fnh();
    private fni loadSubscription;
    private fni saveSubscription;
    /**
     * Package-visible so DeleteTracksTask can store the delete subscription here.
     */
    fni deleteSubscription;
    private final fnt<Playlist> onPlaylistLoaded;
    private final fnt<Throwable> onLoadError;
    private final fnt<PlaylistResponse> onSaveSucceeded;
    private final fnt<Throwable> onSaveFailed;

    public PlaylistEditPage(@NonNull Context context, @NonNull Cover playlist,
                            @NonNull Api2 api) {
        super(context);

        // Binds the page's stored playlist to the form; the loaded value itself is not read.
        onPlaylistLoaded = new fnt<Playlist>() {
            @Override
            public final void a(Playlist data) {
                ((PlaylistEditFragment) picker).bindTrack(PlaylistEditPage.this.playlist);
            }
        };
        onLoadError = new fnt<Throwable>() {
            @Override
            public final void a(Throwable error) {
            }
        };
        // After a save, hides progress and finishes with -1 (Activity.RESULT_OK), but only if an
        // activity is still attached.
        onSaveSucceeded = new fnt<PlaylistResponse>() {
            @Override
            public final void a(PlaylistResponse response) {
                if (PlaylistEditPage.this.activity != null) {
                    PlaylistEditPage.this.dismissProgress();
                    PlaylistEditPage.this.activity.setResult(-1);
                    PlaylistEditPage.this.activity.finish();
                }
            }
        };
        // A failed save hides progress and unlocks the form again without showing a message.
        onSaveFailed = new fnt<Throwable>() {
            @Override
            public final void a(Throwable error) {
                PlaylistEditPage.this.dismissProgress();
                if (PlaylistEditPage.this.picker != null) {
                    PlaylistEditPage.this.picker.setEditable(true);
                }
            }
        };
        this.playlist = playlist;
        this.repository = api;
    }

    /**
     * Compares the form with the stored playlist: name and description through StringUtils.equals
     * with a true flag, a null stored description counting as "", and the public flag. Any
     * non-null image path, even an empty one, also counts as a change. For example, the same
     * title, description and flag with a null image path gives false.
     */
    private boolean hasChanges(@Nullable String newName, @Nullable String newDescription,
                               boolean isPublic, String newImagePath) {
        if (!StringUtils.equals(newName, this.playlist.getTitle(), true)
            || !StringUtils.equals(newDescription,
                                   this.playlist.getDescription() == null ? "" : this.playlist
                                           .getDescription(),
                                   true)
               || isPublic != this.playlist.isPublic()) {
            return true;
        }
        return newImagePath != null;
    }

    @Override
    public final ComponentInjector getInjector() {
        picker = new PlaylistEditFragment();
        return picker;
    }

    @Override
    public final void setFragment(Fragment fragment) {
        // Only the form created by getInjector is bound, with this page and tempFragment.
        if (picker == fragment) {
            ((PlaylistEditFragment) picker).bindTo(new ScreenArgs2(this, this), tempFragment);
        }
    }

    @Override
    public final void onSave(@NonNull String title, @Nullable String description,
                             boolean isPublic) {
        String imagePath = this.currentImagePath;
        if (hasChanges(title, description, isPublic, imagePath)) {
            if (!Subscriptions.isActive(saveSubscription)) {
                this.showProgress(Strings.getString("justasec.almostdone"));
                // Visibility is sent as "1" or "0", and the image URL defaults to "" until an
                // image path is present.
                PlaylistUpdateRequest.Builder builder =
                        new PlaylistUpdateRequest.Builder().setImageUrl("")
                                                               .setId(this.playlist.getId())
                                                               .setTitle(title).setPublic(
                                isPublic ? "1" : "0").setUpdated(
                                Dates.now()).setLanguage(
                                RequestDefaults.defaultLanguage());
                builder.setDescription(description == null ? "" : description);
                if (!TextUtils.isEmpty(imagePath)) {
                    // The API key is added only together with a new image URL.
                    builder.setImageUrl(imagePath).setApiKey(
                            RequestDefaults.defaultApiKey(DZMidlet.f));
                }
                saveSubscription =
                    repository.savePlaylist(builder.build()).a(
                            fnf.a()).a(this.onSaveSucceeded, this.onSaveFailed);
            }
        }
        else if (activity != null) {
            this.activity.setResult(-1);
            this.activity.finish();
            return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.picker.setEditable(true);
    }

    @Nullable
    @Override
    public final PageHeader getToolbar() {
        return new TitleSubtitleItem(Strings.getString("playlist.edit"), null);
    }

    @Nullable
    @Override
    public final String getTitle() {
        // Per-playlist path; for example id 42 gives "/playlist_edition/42".
        return new StringBuilder("/playlist_edition/").append(this.playlist.getId()).toString();
    }

    @Override
    public final void refreshData() {
        if (this.activity != null) {
            this.tempFragment =
                (CoverListItem) this.activity.getFragmentManager().findFragmentByTag(
                        CoverListItem.TAG);
        }

        if (this.tempFragment == null) {
            this.tempFragment = new CoverListItem();
            this.activity.getFragmentManager().beginTransaction().add(this.tempFragment,
                                                                      CoverListItem.TAG)
                         .commit();
        }

        this.currentImagePath = this.tempFragment.imagePath;
    }

    @Override
    public final void canNotifyStartedAndVisible() {
        PlaylistEditBuilder builder = new PlaylistEditBuilder(this.playlist);
        builder.title = this.picker.getName();
        builder.description = this.picker.getDescription();
        builder.isPublic = this.picker.isPublic();
        Cover edited = builder.build();
        CoverListItem fragment = (CoverListItem) this.tempFragment;
        String imagePath = this.currentImagePath;
        fragment.ready = false;
        fragment.item = edited;
        fragment.imagePath = imagePath;
    }

    @Override
    public final void getLogName() {
        if (picker != null) {
            picker.handleClose(
                    hasChanges(picker.getName(), picker.getDescription(), picker.isPublic(),
                               currentImagePath),
                    Strings.getString(
                    "message.confirmation.cancelChanges"));
        }
    }

    @Override
    protected final EmptySubscription createObserver() {
        return (new EmptySubscription() {
        });
    }

    @Override
    public final void onDeleteRequested() {
        final HostActivity host = (HostActivity) activity;
        if (host != null && !Subscriptions.isActive(deleteSubscription)) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // which == -1 is the positive dialog button, and the delete only runs once a
                    // connection is available; a cancel unlocks the form again.
                    if (which == -1) {
                        OfflineDialogs.runWhenConnected(host, new DeleteTracksTask(PlaylistEditPage.this, playlist, host));
                    } else if (picker != null) {
                        picker.setEditable(true);
                    }
                }
            };

            ButtonLabels.showConfirmation(Strings.getString("message.confirmation.playlist.delete", new Object[]{this.playlist.getTitle()}),
                                                listener);
        }
    }

    /**
     * The id is read inside call(), so the load uses the page's playlist id at the moment the
     * Callable runs, not when the page is built; results are mapped with PlaylistMapperFactory.
     */
    private fms<Playlist> playlistLoader = fms.a(new Callable() {
        @Override
        public final Object call() {
            return PlaylistEditPage.this.repository.loadPlaylist(
                    PlaylistEditPage.this.playlist.getId())
                                                   .d(Mappers.toFunction(new PlaylistMapperFactory()))
                                                   .k();
        }
    });

    @Override
    public final void onStart() {
        super.onStart();
        if (!Subscriptions.isActive(this.loadSubscription)) {
            fmz observable = playlistLoader.a(fnf.a()).i();
            // Results are only delivered once the picker and its temp fragment are ready
            fnz readyPredicate = new fnz() {
                @Override
                public final boolean a(Object value) {
                    return PlaylistEditPage.this.picker != null
                           && PlaylistEditPage.this.tempFragment != null
                           && PlaylistEditPage.this.tempFragment.ready;
                }
            };
            foi.a(readyPredicate, "predicate is null");
            loadSubscription = fuz.a(new fqe(observable, readyPredicate)).a(onPlaylistLoaded, onLoadError);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Subscriptions.dispose(this.loadSubscription);
        Subscriptions.dispose(this.saveSubscription);
        Subscriptions.dispose(this.deleteSubscription);
    }

    /**
     * Builds a Playlist from a source Cover: id, image URL and status are copied at construction,
     * while title, description and the public flag must be set by the caller before build, or they
     * stay null or false.
     */
    final class PlaylistEditBuilder {
        @NonNull private final String playlistId;
        @Nullable String title;
        @Nullable String description;
        @Nullable private String imageUrl;
        boolean isPublic;
        private int status;

        public PlaylistEditBuilder(@NonNull Cover source) {
            this.playlistId = source.getId();
            this.imageUrl = source.getImageUrl();
            this.status = source.getStatus();
        }

        public final Cover build() {
            Playlist result = new Playlist(this.playlistId);
            result.setTitle(this.title);
            result.setDescription(this.description);
            result.setPublic(this.isPublic);
            result.setImageUrl(this.imageUrl);
            result.status = this.status;
            return result;
        }
    }
}
