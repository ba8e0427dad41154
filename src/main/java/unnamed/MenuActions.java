/*
 * Builds the arrays of menu actions for artist, track, episode, album, playlist, favourite and
 * picture menus. Every action comes from a pool of 60 MenuAction objects indexed by action id.
 * getActionWithState overwrites the pooled object's enabled flag and value and returns that same
 * object, so two arrays holding one id share one object, which carries the latest state.
 * buildQuickActions, buildTrackActions, buildAlbumActions and buildPlaylistActions first count the
 * slots they need, allocate exactly that many, then fill them in a fixed order. Labels are string
 * keys localized on demand.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import deezer.android.app.DZMidlet;

import java.util.ArrayList;
import java.util.List;

public final class MenuActions
{
    /**
     * Label keys by action id, filled in the static block. Several ids share a key, and ids with
     * no entry, such as 33, get an empty label from getActionLabel.
     */
    private static final SparseArray<String> ACTION_LABELS;
    /**
     * One MenuAction per id from 0 to 59, where the index equals actionId; an id outside that
     * range throws ArrayIndexOutOfBoundsException in every getter.
     */
    private static final MenuAction[]        ACTION_POOL;
    /**
     * Shared zero-length result; some empty cases return it while others allocate a fresh empty
     * array.
     */
    public static final MenuAction[]         EMPTY_ACTIONS;

    /**
     * Resets pooled action 51 to enabled with no value, clearing whatever an earlier caller left
     * on it.
     */
    public static MenuAction getEditAction() {
        final MenuAction editAction = MenuActions.ACTION_POOL[51];
        editAction.enabled = true;
        editAction.value = null;
        return editAction;
    }

    /**
     * Returns the pooled object unchanged, with the enabled flag and value from its last
     * configuration.
     */
    public static MenuAction getAction(final int actionId) {
        return MenuActions.ACTION_POOL[actionId];
    }

    /**
     * Shorthand for an enabled action carrying the value.
     */
    public static MenuAction getActionWithValue(final int actionId, @Nullable final Object value) {
        return getActionWithState(actionId, true, value);
    }

    /**
     * Mutates the shared pool entry rather than a copy, so a caller keeping the result sees later
     * changes made for the same id.
     */
    public static MenuAction getActionWithState(final int actionId, final boolean enabled, @Nullable final Object value) {
        final MenuAction action = MenuActions.ACTION_POOL[actionId];
        action.enabled = enabled;
        action.value = value;
        return action;
    }

    /**
     * Returns null for a null model. The favourite toggle always comes first: 27 when the artist
     * is not a favourite, 28 when it is. Then comes 16 when b is set, and 10 always ends the
     * array. For example, b true on a non-favourite gives size 3: [27, 16, 10].
     */
    public static MenuAction[] buildQuickActions(@NonNull final Context context, final ArtistModel artistModel, final boolean b) {
        if (artistModel == null) {
            return null;
        }
        int n = 1;
        int n2 = 0;
        if (b) {
            n2 = 1;
            ++n;
        }
        int n3;
        boolean b2;
        boolean b3;
        // Both branches add one slot, because exactly one of the two favourite actions is shown.
        if (artistModel.isFavourite()) {
            n3 = n + 1;
            b2 = true;
            b3 = false;
        }
        else {
            n3 = n + 1;
            b3 = true;
            b2 = false;
        }
        final MenuAction[] array = new MenuAction[n3];
        // Login gates the favourite action and action 10, while 16 is always enabled.
        final boolean loggedIn = AppComponents.getAppComponent(context).isLoggedIn();
        int n4 = 0;
        if (b3) {
            n4 = 0 + 1;
            array[0] = getActionWithState(27, loggedIn, artistModel);
        }
        int n5 = n4;
        if (b2) {
            n5 = n4 + 1;
            // Index 0 holds here because b2 and b3 are never both true.
            array[0] = getActionWithState(28, loggedIn, artistModel);
        }
        int n6 = n5;
        if (n2 != 0) {
            n6 = n5 + 1;
            // Index 1 follows the favourite action, which always takes index 0.
            array[1] = getActionWithState(16, true, artistModel);
        }
        array[n6] = getActionWithState(10, loggedIn, artistModel);
        return array;
    }

    /**
     * Counts each action that applies into n2, then fills the slots in an order different from the
     * counting: 35, 34, 36, 24, 0, 25, 14, 16, 15, 13, 32, then share 7 and song mix 43. Its
     * labels are remove from queue, add to queue, play next, love, add to playlist, unlove, remove
     * from playlist, artist page, album page, repair, lyrics, share and song mix.
     */
    public static MenuAction[] buildTrackActions(@NonNull final Context context, @Nullable final Track track, @Nullable final Playlist playlist, final boolean b, final boolean b2, final boolean b3, final int n, @Nullable final PlaySource playSource, final boolean b4) {
        new ConnectivityHelper();
        // The feature set is assembled on every call to read the SONG_MIX flag below.
        final FeatureSet build = FeatureManagerBuilder.create().withModule(new FeatureModule(DZMidlet.application)).withComponent(AppComponents.getCoreComponent(context)).build();
        final DataStore dataStore = AppComponents.getCoreComponent(context).getDataStore();
        final AppComponent appComponent = AppComponents.getAppComponent(context);
        final DataSource dataSource = PlayerManager.getDataSource();
        // A null track gets the shared empty array, while offline state or an unplayable track
        // gets a new empty one.
        if (track == null) {
            return MenuActions.EMPTY_ACTIONS;
        }
        if (OfflineState.getInstance().offline) {
            return new MenuAction[0];
        }
        if (!track.isPlayable()) {
            return new MenuAction[0];
        }
        boolean removeFromQueue = false;
        boolean addToQueue = false;
        boolean playNext = false;
        boolean loveTrack = false;
        boolean showArtist = false;
        boolean showAlbum = false;
        boolean songMix = false;
        int n2 = 0;
        // Queue actions need connectivity. Remove from queue also needs b3, with n differing from
        // the data source's current index.
        if (ConnectivityHelper.isOnline(context)) {
            if (b3 && dataSource.getCurrentIndex() != n) {
                removeFromQueue = true;
                ++n2;
            }
            addToQueue = true;
            playNext = true;
            n2 += 2;
        }
        // slot of the share action
        ++n2;
        // Local tracks can get only the love option here, never album, artist or song mix.
        if (track.isLocal()) {
            if (!track.isLoved()) {
                loveTrack = true;
                ++n2;
            }
        }
        else {
            // Love is left out when the track is already loved or the menu is opened on the loved
            // tracks playlist.
            if (!(playlist != null && PlaylistConstants.ID_LOVED_TRACKS.equals(playlist.getId())) && !track.isLoved()) {
                loveTrack = true;
                ++n2;
            }
            if (b) {
                showAlbum = true;
                ++n2;
            }
            if (b2) {
                showArtist = true;
                ++n2;
            }
            final FeatureManager manager = build.getManager();
            // Song mix needs FEATURE access as well as the SONG_MIX flag.
            if (dataStore.getAccess().allows(AccessLevel.FEATURE) && manager.isEnabled(FeatureFlag.SONG_MIX)) {
                songMix = true;
                ++n2;
            }
        }
        boolean repairTrack = false;
        if (track.getTrackState() == TrackState.NEEDS_REPAIR) {
            repairTrack = true;
            ++n2;
        }
        // slot of the add-to-playlist action
        ++n2;
        boolean removeTrack = false;
        // Owned playlists offer removal, except that in the loved tracks playlist it appears only
        // for tracks not loved.
        if (playlist != null && playlist.owned) {
            if (PlaylistConstants.ID_LOVED_TRACKS.equals(playlist.getId())) {
                if (!track.isLoved()) {
                    removeTrack = true;
                    ++n2;
                }
            }
            else {
                removeTrack = true;
                ++n2;
            }
        }
        boolean unloveTrack = false;
        // Loved tracks get unlove in any playlist; love requires the track not be loved, so the
        // two never both appear.
        if (track.isLoved()) {
            unloveTrack = true;
            ++n2;
        }
        boolean lyrics = false;
        // Lyrics need FEATURE access, b4, track type 1, offline settings disabled and a supported
        // track. With b3 and a queueable play source, n must also be at or after the current
        // index.
        if (dataStore.getAccess().allows(AccessLevel.FEATURE) && b4 && track.getType() == 1 && !AnalyticsContext.getInstance().settings.offlineSettings.isEnabled() && TrackPredicates.isSupported(track)) {
            if (b3 && playSource != null && QueueFactory.isQueueable(playSource)) {
                if (n >= PlayerManager.getDataSource().getCurrentIndex()) {
                    lyrics = true;
                    ++n2;
                }
            }
            else {
                lyrics = true;
                ++n2;
            }
        }
        // Worked count: online, b3 false, a non-local unloved track, null playlist, b and b2
        // false, and no repair, song mix or lyrics gives 2 + 1 + 1 + 1 = 5 slots, filled as [34,
        // 36, 24, 0, 7].
        new StringBuilder("MENU nbItems=").append(n2).append(" addToPlayQueue=").append(addToQueue).append(" addToPlaylist=true repairTrack=").append(repairTrack).append(" shareTrack=true removeTrack=").append(removeTrack);
        Log2.flush();
        if (n2 == 0) {
            return null;
        }
        final MenuAction[] array = new MenuAction[n2];
        final boolean loggedIn = appComponent.isLoggedIn();
        int n3 = 0;
        if (removeFromQueue) {
            n3 = 0 + 1;
            // Queue actions are enabled only while the data source can play; add to queue and play
            // next also need a supported track.
            array[0] = getActionWithState(35, dataSource.canPlay(), new Object[] { track, n });
        }
        if (addToQueue) {
            array[n3] = getActionWithState(34, dataSource.canPlay() && TrackPredicates.isSupported(track), new Object[] { track, playSource });
            ++n3;
        }
        if (playNext) {
            array[n3] = getActionWithState(36, dataSource.canPlay() && TrackPredicates.isSupported(track), new Object[] { track, playSource });
            ++n3;
        }
        if (loveTrack) {
            array[n3] = getActionWithState(24, loggedIn, track);
            ++n3;
        }
        // Add to playlist has no flag, matching its unconditional slot.
        array[n3] = getActionWithState(0, loggedIn, track);
        ++n3;
        if (unloveTrack) {
            array[n3] = getActionWithState(25, loggedIn, track);
            ++n3;
        }
        if (removeTrack) {
            array[n3] = getActionWithState(14, loggedIn, new Object[] { playlist, track });
            ++n3;
        }
        if (showArtist) {
            array[n3] = getActionWithState(16, loggedIn, track);
            ++n3;
        }
        if (showAlbum) {
            array[n3] = getActionWithState(15, loggedIn, track);
            ++n3;
        }
        if (repairTrack) {
            array[n3] = getActionWithState(13, loggedIn, track);
            ++n3;
        }
        if (lyrics) {
            array[n3] = getActionWithState(32, loggedIn, new Object[] { track, n });
            ++n3;
        }
        // Share comes after every flagged action and is disabled for local tracks or when logged
        // out.
        final boolean canShare = (track != null && !track.isLocal()) && loggedIn;
        array[n3] = getActionWithState(7, canShare, track);
        if (songMix) {
            // Song mix takes the slot right after share, the last one counted, so n3 is not
            // advanced.
            array[n3 + 1] = getActionWithState(43, loggedIn, track);
        }
        return array;
    }

    /**
     * Collects into a list, so no slot count is needed; returns null for a null summary. With b
     * the episode is looked up by id and gets 45 when it is a favourite, else 44. b2 adds 46,
     * always enabled, an episode needing repair adds 13, and 12 always ends the list.
     */
    public static MenuAction[] buildEpisodeActions(@NonNull final Context context, @Nullable final EpisodeSummary episodeSummary, final boolean b, final boolean b2) {
        if (episodeSummary == null) {
            return null;
        }
        final boolean loggedIn = AppComponents.getAppComponent(context).isLoggedIn();
        final List<MenuAction> list = new ArrayList<MenuAction>();
        if (b) {
            final Episode episode = EpisodeRepository.findEpisode(episodeSummary.episodeId);
            int n;
            if (episode.favourite) {
                n = 45;
            }
            else {
                n = 44;
            }
            list.add(getActionWithState(n, loggedIn, episode));
        }
        if (b2) {
            list.add(getActionWithState(46, true, episodeSummary));
        }
        // Calling equals on the constant makes a null track state simply fail the test.
        if (TrackState.NEEDS_REPAIR.equals(episodeSummary.getTrackState())) {
            list.add(getActionWithState(13, loggedIn, episodeSummary));
        }
        list.add(getActionWithState(12, loggedIn, episodeSummary));
        return list.toArray(new MenuAction[list.size()]);
    }

    /**
     * A non-null episode always gets three actions: 45 when it is a favourite or 44 otherwise,
     * then 46, always enabled, then 11. The login state is read before the null check.
     */
    public static MenuAction[] buildCollectionActions(@NonNull final Context context, @Nullable final Episode episode) {
        final boolean loggedIn = AppComponents.getAppComponent(context).isLoggedIn();
        if (episode == null) {
            return null;
        }
        int n;
        if (episode.favourite) {
            n = 45;
        }
        else {
            n = 44;
        }
        return new MenuAction[] { getActionWithState(n, loggedIn, episode), getActionWithState(46, true, episode), getActionWithState(11, loggedIn, episode) };
    }

    /**
     * Slots are counted from a base of two and filled as 37 when online, 6, 38 when online, 4 or
     * 5, 18, 17, 16, and finally 9. For example, online, not a favourite and b2 false gives 4 + 2
     * = 6 slots: [37, 6, 38, 4, 18, 9].
     */
    @NonNull
    public static MenuAction[] buildAlbumActions(@NonNull final Context context, @Nullable final AlbumModel albumModel, final boolean b, final boolean b2) {
        if (albumModel == null) {
            return MenuActions.EMPTY_ACTIONS;
        }
        boolean addToQueue = false;
        boolean playNext = false;
        boolean sync = false;
        boolean unsync = false;
        boolean addFavourite = false;
        boolean removeFavourite = false;
        boolean showArtist = false;
        // add-to-playlist and share are always present
        int n = 2;
        new ConnectivityHelper();
        if (ConnectivityHelper.isOnline(context)) {
            addToQueue = true;
            playNext = true;
            n = 4;
        }
        // An album not among the favourites gets both add-favourite and sync. A favourite one
        // gets exactly one of sync or unsync, counted once by the increment after the if and else.
        if (!albumModel.isFavorite()) {
            addFavourite = true;
            ++n;
            sync = true;
            ++n;
        }
        else {
            // With b a favourite album also gets remove-favourite action 17.
            if (b) {
                removeFavourite = true;
                ++n;
            }
            if (albumModel.isOfflineAvailable()) {
                unsync = true;
            }
            else {
                sync = true;
            }
            ++n;
        }
        if (b2) {
            showArtist = true;
            ++n;
        }
        if (n == 0) {
            return MenuActions.EMPTY_ACTIONS;
        }
        final MenuAction[] array = new MenuAction[n];
        final boolean loggedIn = AppComponents.getAppComponent(context).isLoggedIn();
        int n2 = 0;
        boolean canPlay;
        // Queue actions are enabled when the data source can play and the album is available
        // offline or the user is logged in.
        if (PlayerManager.getDataSource().canPlay() && (albumModel.isOfflineAvailable() || loggedIn)) {
            canPlay = true;
        }
        else {
            canPlay = false;
        }
        if (addToQueue) {
            // Setting n2 to 1 puts add to playlist at index 1 behind the queue action; offline it
            // lands at index 0.
            n2 = 1;
            array[0] = getActionWithState(37, canPlay, albumModel);
        }
        array[n2] = getActionWithState(6, loggedIn, albumModel);
        ++n2;
        if (playNext) {
            array[n2] = getActionWithState(38, canPlay, albumModel);
            ++n2;
        }
        if (sync) {
            array[n2] = getActionWithState(4, loggedIn, albumModel);
            ++n2;
        }
        if (unsync) {
            array[n2] = getActionWithState(5, loggedIn, albumModel);
            ++n2;
        }
        if (addFavourite) {
            array[n2] = getActionWithState(18, loggedIn, albumModel);
            ++n2;
        }
        if (removeFavourite) {
            array[n2] = getActionWithState(17, loggedIn, albumModel);
            ++n2;
        }
        if (showArtist) {
            array[n2] = getActionWithState(16, loggedIn, albumModel);
            ++n2;
        }
        array[n2] = getActionWithState(9, loggedIn, albumModel);
        return array;
    }

    /**
     * Returns the shared empty array for a null playlist or one neither owned nor a favourite.
     * Slots fill in the order 20, 39, 40, 41, 2 or 3, 26, 23, 59, 19, and 8 last for favourites.
     * For example, an owned, unsynced, non-favourite playlist other than loved tracks, online,
     * with b and b3 set and b2 clear, gives 1 + 2 + 1 + 1 + 1 = 6 slots: [20, 39, 40, 41, 2, 19].
     */
    public static MenuAction[] buildPlaylistActions(@NonNull final Context context, @Nullable final Playlist playlist, final boolean b, final boolean b2, final boolean b3) {
        if (playlist == null) {
            return MenuActions.EMPTY_ACTIONS;
        }
        final boolean owned = playlist.owned;
        final boolean b4 = !playlist.isFavourite() && !owned;
        if (b4) {
            return MenuActions.EMPTY_ACTIONS;
        }
        final boolean hasCreator = playlist.creator != null;
        // The profile action needs both b2 and a known creator, and edit needs both b3 and
        // ownership.
        final boolean showProfile = b2 & hasCreator;
        final boolean favourite = playlist.isFavourite();
        final boolean edit = b3 && owned;
        int n = 0;
        // Favourites reserve a slot for share action 8, which is placed last.
        if (favourite) {
            ++n;
        }
        if (showProfile) {
            ++n;
        }
        if (edit) {
            ++n;
        }
        boolean addToQueue = false;
        boolean playNext = false;
        new ConnectivityHelper();
        if (ConnectivityHelper.isOnline(context)) {
            addToQueue = true;
            playNext = true;
            n += 2;
        }
        boolean sync;
        boolean unsync;
        if (playlist.synced) {
            sync = false;
            unsync = true;
        }
        else {
            sync = true;
            unsync = false;
        }
        // One slot for whichever of sync or unsync the synced flag selects.
        ++n;
        // slot of the add-to-playlist action
        ++n;
        boolean addFavourite = false;
        boolean removeFavourite = false;
        boolean delete = false;
        if (PlaylistConstants.ID_LOVED_TRACKS.equals(playlist.getId())) {
            // the loved tracks playlist gets no favourite or delete action
        }
        else if (playlist.owned) {
            // Owned playlists get delete only when b is set and never get a favourite toggle.
            if (b) {
                delete = true;
                ++n;
            }
        }
        else if (playlist.isFavourite()) {
            removeFavourite = true;
            ++n;
        }
        else {
            addFavourite = true;
            ++n;
        }
        final MenuAction[] array = new MenuAction[n];
        int n2 = 0;
        final boolean loggedIn = AppComponents.getAppComponent(context).isLoggedIn();
        boolean canPlay;
        // Queue actions are enabled when the data source can play and the playlist is synced or
        // the user is logged in.
        if (PlayerManager.getDataSource().canPlay() && (playlist.synced || loggedIn)) {
            canPlay = true;
        }
        else {
            canPlay = false;
        }
        if (edit) {
            n2 = 1;
            // Edit is always enabled and, when present, takes index 0.
            array[0] = getActionWithState(20, true, playlist);
        }
        if (addToQueue) {
            array[n2] = getActionWithState(39, canPlay, playlist);
            ++n2;
        }
        if (playNext) {
            array[n2] = getActionWithState(40, canPlay, playlist);
            ++n2;
        }
        array[n2] = getActionWithState(41, loggedIn, playlist);
        ++n2;
        if (sync) {
            array[n2] = getActionWithState(2, loggedIn, playlist);
            ++n2;
        }
        if (unsync) {
            array[n2] = getActionWithState(3, loggedIn, playlist);
            ++n2;
        }
        if (addFavourite) {
            array[n2] = getActionWithState(26, loggedIn, playlist);
            ++n2;
        }
        if (removeFavourite) {
            array[n2] = getActionWithState(23, loggedIn, playlist);
            ++n2;
        }
        if (showProfile) {
            array[n2] = getActionWithState(59, loggedIn, playlist);
            ++n2;
        }
        if (delete) {
            array[n2] = getActionWithState(19, loggedIn, playlist);
            ++n2;
        }
        if (favourite) {
            // Share uses the final slot without advancing n2, since nothing follows it.
            array[n2] = getActionWithState(8, loggedIn, playlist);
        }
        return array;
    }

    /**
     * A disabled favourite gets a new empty array; otherwise a single always-enabled action 50.
     */
    public static MenuAction[] buildRemoveFavouriteActions(final FavouriteItem favouriteItem) {
        if (!favouriteItem.disabled) {
            return new MenuAction[] { getActionWithState(50, true, favouriteItem) };
        }
        return new MenuAction[0];
    }

    /**
     * Two always-enabled actions, 21 then 22, both carrying the playlist.
     */
    public static MenuAction[] buildPlaylistEditActions(final Playlist playlist) {
        return new MenuAction[] { getActionWithState(21, true, playlist), getActionWithState(22, true, playlist) };
    }

    /**
     * Actions 55 and 56, both enabled and carrying the given string as their value.
     */
    public static MenuAction[] buildPictureActions(final String s) {
        return new MenuAction[] { getActionWithState(55, true, s), getActionWithState(56, true, s) };
    }

    /**
     * Looks up the key for id n and localizes it; an id with no key gives an empty string rather
     * than null.
     */
    @NonNull
    public static String getActionLabel(final int n) {
        final String s = MenuActions.ACTION_LABELS.get(n);
        if (s == null) {
            return "";
        }
        return Strings.localize(s).toString();
    }

    static {
        // Label keys are stored by action id, and one key can serve ids used by different
        // builders, for example action.share for ids 7 to 12 and 54.
        EMPTY_ACTIONS = new MenuAction[0];
        (ACTION_LABELS = new SparseArray<String>(60)).put(0, "action.addtoplaylist");
        MenuActions.ACTION_LABELS.put(1, "action.playlist.create");
        MenuActions.ACTION_LABELS.put(2, "action.playlist.sync");
        MenuActions.ACTION_LABELS.put(3, "action.playlist.unsynchronize");
        MenuActions.ACTION_LABELS.put(4, "action.album.sync");
        MenuActions.ACTION_LABELS.put(5, "action.album.unsynchronize");
        MenuActions.ACTION_LABELS.put(6, "action.addtoplaylist");
        MenuActions.ACTION_LABELS.put(41, "action.addtoplaylist");
        MenuActions.ACTION_LABELS.put(7, "action.share");
        MenuActions.ACTION_LABELS.put(8, "action.share");
        MenuActions.ACTION_LABELS.put(9, "action.share");
        MenuActions.ACTION_LABELS.put(10, "action.share");
        MenuActions.ACTION_LABELS.put(11, "action.share");
        MenuActions.ACTION_LABELS.put(12, "action.share");
        MenuActions.ACTION_LABELS.put(13, "action.track.repair");
        MenuActions.ACTION_LABELS.put(14, "action.track.removefromplaylist");
        MenuActions.ACTION_LABELS.put(15, "action.page.album");
        MenuActions.ACTION_LABELS.put(16, "action.page.artist");
        MenuActions.ACTION_LABELS.put(17, "action.remove.favourites");
        MenuActions.ACTION_LABELS.put(18, "action.addtofavorites");
        MenuActions.ACTION_LABELS.put(19, "action.playlist.delete");
        MenuActions.ACTION_LABELS.put(20, "playlist.edit");
        MenuActions.ACTION_LABELS.put(23, "action.remove.favourites");
        MenuActions.ACTION_LABELS.put(24, "action.lovetracks.add");
        MenuActions.ACTION_LABELS.put(25, "action.lovetracks.remove");
        MenuActions.ACTION_LABELS.put(26, "action.addtofavorites");
        MenuActions.ACTION_LABELS.put(27, "action.addtofavorites");
        MenuActions.ACTION_LABELS.put(28, "action.remove.favourites");
        MenuActions.ACTION_LABELS.put(29, "action.addtofavorites");
        MenuActions.ACTION_LABELS.put(30, "action.remove.favourites");
        MenuActions.ACTION_LABELS.put(31, "option.equalizer.title");
        MenuActions.ACTION_LABELS.put(32, "lyrics.action.play");
        MenuActions.ACTION_LABELS.put(34, "action.addtoqueue");
        MenuActions.ACTION_LABELS.put(35, "action.removetrackfromqueue");
        MenuActions.ACTION_LABELS.put(36, "action.playnext");
        MenuActions.ACTION_LABELS.put(37, "action.addtoqueue");
        MenuActions.ACTION_LABELS.put(38, "action.playnext");
        MenuActions.ACTION_LABELS.put(39, "action.addtoqueue");
        MenuActions.ACTION_LABELS.put(40, "action.playnext");
        MenuActions.ACTION_LABELS.put(42, "action.listen.synced.music.uppercase");
        MenuActions.ACTION_LABELS.put(44, "action.addtofavorites");
        MenuActions.ACTION_LABELS.put(45, "action.remove.favourites");
        MenuActions.ACTION_LABELS.put(46, "action.talk.episodes.more");
        MenuActions.ACTION_LABELS.put(47, "action.export");
        MenuActions.ACTION_LABELS.put(48, "action.follow");
        MenuActions.ACTION_LABELS.put(49, "action.unfollow");
        MenuActions.ACTION_LABELS.put(50, "action.remove.favourites");
        MenuActions.ACTION_LABELS.put(51, "action.edit");
        MenuActions.ACTION_LABELS.put(52, "action.addtofavorites");
        MenuActions.ACTION_LABELS.put(53, "action.remove.favourites");
        MenuActions.ACTION_LABELS.put(54, "action.share");
        MenuActions.ACTION_LABELS.put(43, "labs.feature.songmix.start");
        MenuActions.ACTION_LABELS.put(21, "playlist.edit.information");
        MenuActions.ACTION_LABELS.put(22, "playlist.edit.trackOrder");
        MenuActions.ACTION_LABELS.put(55, "picture.photo.take");
        MenuActions.ACTION_LABELS.put(56, "picture.another.choose");
        MenuActions.ACTION_LABELS.put(57, "action.follow");
        MenuActions.ACTION_LABELS.put(58, "action.unfollow");
        MenuActions.ACTION_LABELS.put(59, "title.userprofile");
        // Each pool entry is built with its own index as id, so every id from 0 to 59 has an
        // action even when it has no label.
        ACTION_POOL = new MenuAction[60];
        for (int i = 0; i < MenuActions.ACTION_POOL.length; ++i) {
            MenuActions.ACTION_POOL[i] = new MenuAction(i);
        }
    }

    /**
     * Pooled action record; its private constructor leaves the static block as the only place
     * instances are created, one per id.
     */
    public static final class MenuAction extends unnamed.MenuAction
    {
        public int actionId;
        public boolean enabled;

        private MenuAction(final int actionId) {
            this.actionId = actionId;
            // Entries start enabled until a builder sets the flag otherwise.
            this.enabled = true;
        }
    }

    /** The action of a context menu item, whose id is the action's id. */
    public static MenuAction fromId(int itemId) {
        // Returns the shared pooled instance, carrying whatever state the last builder call gave
        // it.
        return getAction(itemId);
    }
}
