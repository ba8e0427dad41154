package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.PlaybackStateCompat;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player's queue.
 */
public class DataSource implements PlayerState, AudioPlayer {
    private final List<Track> tracks = new ArrayList<>();
    private PlayRequest playRequest;
    private boolean playing;

    /** Kinds of content the queue holds (getMode). */
    public static final int MODE_ON_DEMAND = 0;
    public static final int MODE_MIX = 1;
    public static final int MODE_LIVE = 2;
    public static final int MODE_PODCAST = 3;

    /** The player's own status codes (getPlayState). */
    public static final int PLAY_STATE_STOPPED = 0;
    public static final int PLAY_STATE_PAUSED = 4;
    public static final int PLAY_STATE_PLAYING = 5;

    /**
     * Told when the queue's tracks change and when the track that plays, or whether it plays,
     * changes.
     */
    public interface Listener {
        void onQueueChanged();

        void onPlayingChanged();
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** Index of the track that plays or is paused; -1 with none. */
    private int playingPosition = -1;
    private int mode = MODE_ON_DEMAND;
    /** Whether the tracks after the playing one may be shown; a mix keeps them hidden. */
    private boolean showAll = true;
    private boolean queueLoaded;
    private boolean stopped;
    /** The player view's scene (see SceneChanger: 0 the cover, 1 to 7 the other views). */
    private int scene;
    /** Where the queue's tracks come from, as given with them; null when not given. */
    @Nullable
    private PlaySource playSource;

    /**
     * The tracks of the queue, in play order.
     */
    public final List<Track> X() {
        return tracks;
    }

    /**
     * Makes the request's content the one the player plays; the queue of what played before is
     * dropped. The player makes a mix of the content: its tracks come from the server (a mix
     * decides its next tracks itself, so they are not shown), in random order when the request
     * says so, and the first of them plays. A failed load leaves the queue empty.
     */
    public final void load(final PlayRequest request) {
        playRequest = request;
        playSource = null;
        tracks.clear();
        playing = true;
        playingPosition = -1;
        notifyQueueChanged();
        MixLoader.load(request, new Callback2<List<Track>>() {
            @Override
            public void accept(final List<Track> mix) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (request != playRequest) {
                            return;
                        }
                        if (request.shuffle) {
                            Collections.shuffle(mix);
                        }
                        setQueue(mix, 0, MODE_MIX);
                    }
                });
            }
        });
    }

    /** Runs the work on the main thread: now when called there, else as soon as it is free. */
    private static void runOnMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            new Handler(Looper.getMainLooper()).post(work);
        }
    }

    /**
     * The content that the player plays (the album, the playlist, the mix), as an item of its kind
     * and id; null when nothing or something of no known kind plays.
     */
    @Nullable
    public final TrackItem getCurrentContainer() {
        if (playSource != null) {
            return playSource.getTrack();
        }
        PlayRequest request = playRequest;
        SocialMixType type = request == null ? null : MixLoader.typeOf(request.scope);
        return type == null ? null : new TrackItem(type, request.id);
    }

    /** The same as {@link #getCurrentContainer()}. */
    @Nullable
    public final TrackItem getPlayingItem() {
        return getCurrentContainer();
    }

    /** Makes the tracks the queue and plays them in random order (see {@link #play(List, TrackQueue)}). */
    public final void playQueue(@NonNull final List<Track> list, @NonNull final TrackQueue queue) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                play(list, queue);
            }
        });
    }

    /**
     * Makes the items the queue and plays them in order from the one at position: tracks, or media
     * items such as live streams (see {@link #play(List, int, PlaySource)}).
     */
    @SuppressWarnings("unchecked")
    public final void playFrom(@NonNull final List<?> items, final int position, @NonNull final TrackQueue queue) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!items.isEmpty() && !(items.get(0) instanceof Track)) {
                    play(items, position, (PlaySource) queue);
                } else {
                    play((List<Track>) items, position, queue);
                }
            }
        });
    }

    /** Plays the request's content (see {@link #load}); the source names what led the user there. */
    public final void playRequest(@NonNull final PlayRequest request, @Nullable String source) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                load(request);
            }
        });
    }

    /** Plays the mixes of the requests one after the other, as one mix: the first one's first. */
    public final void playChained(@NonNull final ChainedPlayRequest chained) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                load(chained.requests[0]);
                for (int i = 1; i < chained.requests.length; i++) {
                    final PlayRequest first = chained.requests[0];
                    MixLoader.load(chained.requests[i], new Callback2<List<Track>>() {
                        @Override
                        public void accept(final List<Track> mix) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (first == playRequest) {
                                        insertTracks(tracks.size(), mix, QueueOptions.KEEP_CURRENT);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /** Stops the player, from any thread. */
    public final void stopPlayback() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        });
    }

    /** Plays the one track on its own. */
    public final void play(@NonNull Track track, @NonNull TrackQueue queue) {
        play(Collections.singletonList(track), 0, queue);
    }

    /**
     * Whether the user may pick tracks of that kind of content to play them in order: a track, or
     * the tracks of an album, a playlist or an artist, need an offer with full access (the check
     * of the track link and the content loader, {@link UserFeatures#isTrackPlaybackRestricted});
     * episodes, uploads and mixes don't.
     */
    private static boolean mayPick(@NonNull SocialMixType content) {
        return !PICKED.contains(content) || !AnalyticsContext.getInstance().user.features.isTrackPlaybackRestricted();
    }

    private static final java.util.Set<SocialMixType> PICKED = java.util.EnumSet.of(SocialMixType.TRACK, SocialMixType.TRACK_MIX,
            SocialMixType.ALBUM, SocialMixType.ALBUM_TRACKS, SocialMixType.PLAYLIST, SocialMixType.PLAYLIST_TRACKS, SocialMixType.ARTIST);

    /** Moves to the track at index of the queue; it plays unless paused says otherwise. */
    public final void skipTo(int index, boolean paused) {
        setCurrentIndex(index, !paused);
    }

    /**
     * What the player was last asked to play, or null before anything was.
     */
    public final PlayRequest getPlayRequest() {
        return playRequest;
    }

    /** The same as {@link #getPlayRequest()}. */
    public final PlayRequest getCurrentRequest() {
        return getPlayRequest();
    }

    /**
     * Goes on playing what is loaded. With nothing loaded there is nothing to play.
     */
    public final void resume() {
        playing = playRequest != null || !tracks.isEmpty();
    }

    public final boolean isPlaying() {
        return playing;
    }

    /**
     * Makes these tracks the queue and plays the one at position. In a mix the tracks after the
     * playing one are not shown.
     */
    public final void setQueue(@NonNull List<? extends Track> newTracks, int position, int mode) {
        tracks.clear();
        tracks.addAll(newTracks);
        this.mode = mode;
        this.showAll = mode != MODE_MIX;
        this.queueLoaded = true;
        this.position = 0;
        this.playingPosition = tracks.isEmpty() ? -1 : Math.max(0, Math.min(position, tracks.size() - 1));
        this.playing = playingPosition >= 0;
        this.stopped = false;
        notifyQueueChanged();
        notifyPlayingChanged();
    }

    /**
     * The queue's tracks, in play order; empty when nothing is loaded.
     */
    @NonNull
    public final List<Track> getTracks() {
        return Collections.unmodifiableList(tracks);
    }

    /**
     * The queue, or null when the player was never given one.
     */
    @Nullable
    public final List<Track> getQueue() {
        return queueLoaded || playRequest != null ? getTracks() : null;
    }

    public final int getPlayingPosition() {
        return playingPosition;
    }

    public final boolean isShowAll() {
        return showAll;
    }

    /**
     * Shuffled content plays in another order than the list shows, so the tracks shown before the
     * playing one are not the ones already played.
     */
    public final boolean isDisplayBlocked() {
        return playRequest != null && playRequest.shuffle;
    }

    /**
     * Moves to the track at index; with play it starts playing. An index outside the queue does
     * nothing.
     */
    public final void setCurrentIndex(int index, boolean play) {
        if (index < 0 || index >= tracks.size()) {
            return;
        }
        boolean changed = playingPosition != index;
        if (changed) {
            position = 0;
        }
        playingPosition = index;
        if (play) {
            playing = true;
            stopped = false;
        }
        notifyPlayingChanged();
        if (changed) {
            EventBus.getDefault().post(new PlaybackEvent(PlaybackEvent.Type.TRACK_CHANGED));
        }
    }

    /**
     * Takes the track at index out of the queue. Taking out the playing track moves on to the next
     * one; the player stops when none is left.
     */
    public final void removeTrack(int index) {
        if (index < 0 || index >= tracks.size()) {
            return;
        }
        tracks.remove(index);
        if (index < playingPosition || playingPosition >= tracks.size()) {
            playingPosition--;
        }
        if (tracks.isEmpty()) {
            playing = false;
        }
        notifyQueueChanged();
    }

    /**
     * Puts a track into the queue at index (kept within the queue); the track that plays goes on
     * playing.
     */
    public final void insertTrack(int index, @NonNull Track track) {
        int at = Math.max(0, Math.min(index, tracks.size()));
        tracks.add(at, track);
        if (playingPosition < 0) {
            playingPosition = 0;
        } else if (at <= playingPosition) {
            playingPosition++;
        }
        notifyQueueChanged();
    }

    /**
     * The place of the queue that plays, or null with none.
     */
    @Nullable
    public final PlayerItem getCurrentItem() {
        return playingPosition >= 0 && playingPosition < tracks.size()
                ? new PlayerItem(tracks.get(playingPosition), playingPosition, getPlaySource()) : null;
    }

    /**
     * The track of the queue that plays or is paused; null with none.
     */
    @Nullable
    @Override
    public final Track2 getPlayingTrack() {
        return playingPosition >= 0 && playingPosition < tracks.size() ? tracks.get(playingPosition) : null;
    }

    public final int getMode() {
        return mode;
    }

    /** On-demand content: the user picked these tracks. */
    public final boolean isMod() {
        return mode == MODE_ON_DEMAND;
    }

    public final boolean isLive() {
        return mode == MODE_LIVE;
    }

    public final boolean isPodcast() {
        return mode == MODE_PODCAST;
    }

    /**
     * No advert plays: the ads SDK is a stand-in that serves none.
     */
    public final boolean isAdPlaying() {
        return false;
    }

    public final void pause() {
        if (playing) {
            playing = false;
            stopped = false;
            notifyPlayingChanged();
        }
    }

    public final void stop() {
        playing = false;
        stopped = true;
        notifyPlayingChanged();
    }

    /** The same as {@link #getPlayState()}. */
    public final int state() {
        return getPlayState();
    }

    public final int getPlayState() {
        if (playing) {
            return PLAY_STATE_PLAYING;
        }
        return stopped || playingPosition < 0 ? PLAY_STATE_STOPPED : PLAY_STATE_PAUSED;
    }

    /**
     * The state as media sessions know it: 3 playing, 2 paused, 1 stopped, 0 nothing loaded.
     */
    public final int getState() {
        if (playing) {
            return PlaybackStateCompat.STATE_PLAYING;
        }
        if (playingPosition < 0 && playRequest == null) {
            return PlaybackStateCompat.STATE_NONE;
        }
        return stopped ? PlaybackStateCompat.STATE_STOPPED : PlaybackStateCompat.STATE_PAUSED;
    }

    /**
     * The state with the actions that the player takes now: play or pause, stop, the next and
     * previous tracks where there are some, and seeking within on-demand tracks.
     */
    @NonNull
    public final PlaybackStateCompat getPlaybackState() {
        long actions = 0;
        if (playingPosition >= 0) {
            actions |= PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
                    | (playing ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY);
            if (playingPosition + 1 < tracks.size()) {
                actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
            }
            if (playingPosition > 0) {
                actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
            }
            if (isMod()) {
                actions |= PlaybackStateCompat.ACTION_SEEK_TO;
            }
        }
        return new PlaybackStateCompat.Builder()
                .setState(getState(), PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, playing ? 1f : 0f)
                .setActions(actions)
                .build();
    }

    public final void addListener(@NonNull Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    private void notifyQueueChanged() {
        for (Listener listener : listeners) {
            listener.onQueueChanged();
        }
    }

    private void notifyPlayingChanged() {
        for (Listener listener : listeners) {
            listener.onPlayingChanged();
        }
        // Screens that don't hold the queue hear it on the app's event bus.
        EventBus.getDefault().post(new PlaybackEvent(PlaybackEvent.Type.STATE_CHANGED));
    }

    /**
     * Whether the player takes new tracks now: not while an advert plays.
     */
    public final boolean canPlay() {
        return !isAdPlaying();
    }

    /** Index of the track that plays or is paused; -1 with none. */
    public final int getCurrentIndex() {
        return playingPosition;
    }

    /**
     * Plays what the request names, as {@link #load}.
     */
    public final void play(PlayRequest request) {
        load(request);
    }

    /**
     * Plays the tracks in random order; the queue says where they come from.
     */
    public final void play(@NonNull List<Track> list, @NonNull TrackQueue queue) {
        playSource = queue;
        List<Track> shuffled = new ArrayList<>(list);
        Collections.shuffle(shuffled);
        playRequest = queue.toRequest(true);
        setQueue(shuffled, 0, MODE_ON_DEMAND);
    }

    /**
     * Plays the tracks in order from the one at position, when the user may pick them
     * ({@link #mayPick}).
     */
    public final void play(@NonNull List<Track> list, int position, @NonNull TrackQueue queue) {
        if (!mayPick(queue.source.type)) {
            return;
        }
        playSource = queue;
        playRequest = queue.toRequest(false);
        setQueue(list, position, MODE_ON_DEMAND);
    }

    /**
     * Queues the tracks in order from the start track (the first when it is not among them); with
     * play it starts playing, otherwise it waits paused. Nothing changes when the user may not
     * pick them ({@link #mayPick}).
     */
    public final void play(@NonNull List<Track> list, @Nullable Track start, @NonNull TrackQueue queue, boolean play) {
        if (!mayPick(queue.source.type)) {
            return;
        }
        playSource = queue;
        playRequest = queue.toRequest(false);
        setQueue(list, Math.max(0, list.indexOf(start)), MODE_ON_DEMAND);
        if (!play) {
            pause();
        }
    }

    /**
     * Puts the tracks right after the one that plays, when the user may pick them ({@link #mayPick}).
     */
    public final void playNext(@NonNull List<Track> list, @NonNull TrackQueue queue) {
        if (mayPick(queue.source.type)) {
            insertTracks(playingPosition + 1, list, QueueOptions.KEEP_CURRENT);
        }
    }

    /**
     * Puts the tracks at the end of the queue, when the user may pick them ({@link #mayPick}).
     */
    public final void addToQueue(@NonNull List<Track> list, @NonNull TrackQueue queue) {
        if (mayPick(queue.source.type)) {
            insertTracks(tracks.size(), list, QueueOptions.KEEP_CURRENT);
        }
    }

    /**
     * Loads the playlist's tracks and puts them right after the one that plays.
     */
    public final void playNext(String playlistId) {
        QueueOptions options = QueueOptions.create();
        options.insertPosition = QueueOptions.AFTER_CURRENT;
        enqueue(playlistId, QueueFactory.fromPlaylist(new TrackItem(SocialMixType.PLAYLIST, playlistId)), options);
    }

    /**
     * Loads the playlist's tracks and puts them at the end of the queue.
     */
    public final void addToQueue(String playlistId) {
        enqueue(playlistId, QueueFactory.fromPlaylist(new TrackItem(SocialMixType.PLAYLIST, playlistId)), QueueOptions.create());
    }

    /**
     * Loads the tracks of the queue's content from the server and puts them where the options
     * say; nothing changes when the load fails or the user may not pick them ({@link #mayPick}).
     */
    public final void enqueue(String contentId, @NonNull TrackQueue queue, @NonNull final QueueOptions options) {
        if (!mayPick(queue.source.type)) {
            return;
        }
        QueueLoader.load(queue, new Callback2<List<Track>>() {
            @Override
            public void accept(List<Track> loaded) {
                int at = options.insertPosition == QueueOptions.AT_END ? tracks.size()
                        : options.insertPosition == QueueOptions.AFTER_CURRENT ? playingPosition + 1
                        : options.insertPosition;
                insertTracks(at, loaded, options.startPosition);
            }
        });
    }

    /**
     * Puts the tracks into the queue at index (kept within the queue); with a start index among
     * them, that track starts playing, otherwise the track that plays goes on.
     */
    private void insertTracks(int index, @NonNull List<Track> list, int startPosition) {
        int at = Math.max(0, Math.min(index, tracks.size()));
        tracks.addAll(at, list);
        if (startPosition >= 0 && startPosition < list.size()) {
            playingPosition = at + startPosition;
            playing = true;
            stopped = false;
        } else if (playingPosition < 0 && !tracks.isEmpty()) {
            playingPosition = 0;
        } else if (playingPosition >= 0 && at <= playingPosition) {
            playingPosition += list.size();
        }
        queueLoaded = true;
        notifyQueueChanged();
    }

    public final int getScene() {
        return scene;
    }

    public final void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * Where the queue's tracks come from: the source given with them, else the one of the last
     * request (a source of no particular kind when nothing was asked for).
     */
    @NonNull
    public final PlaySource getPlaySource() {
        if (playSource != null) {
            return playSource;
        }
        return playRequest != null ? playRequest.getSource() : new PlaySource(ContentState.DEFAULT);
    }

    /**
     * The item that the player shows: the one that plays.
     */
    @Nullable
    public final PlayerItem getDisplayedItem() {
        return getCurrentItem();
    }

    /**
     * Moves the track at from to to; the track that plays keeps playing at its new place.
     */
    public final void moveTrack(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= tracks.size() || to >= tracks.size()) {
            return;
        }
        Track moved = tracks.remove(from);
        tracks.add(to, moved);
        if (playingPosition == from) {
            playingPosition = to;
        } else if (from < playingPosition && to >= playingPosition) {
            playingPosition--;
        } else if (from > playingPosition && to <= playingPosition) {
            playingPosition++;
        }
        notifyQueueChanged();
    }

    /**
     * The queue as one object, or null when the player was never given one.
     */
    @Nullable
    public final PlayQueue getPlayQueue() {
        List<Track> queue = getQueue();
        return queue == null ? null : new PlayQueue(queue);
    }

    /**
     * Whether the player is taken by another device (a remote or cast session) that drives it;
     * nothing of the kind is in this build, so it never is.
     */
    public final boolean isActive() {
        return false;
    }

    /** The content of the items that {@link #play(List, int, PlaySource)} queued last. */
    @Nullable
    private PlaySource itemsSource;

    /**
     * Plays media items ({@link DelegatingMediaItem}s such as live streams) in order from the one at position, in live mode for items
     * on air; the source says what they are.
     */
    public final void play(@NonNull List<?> items, int position, @NonNull PlaySource source) {
        List<Track> queue = new ArrayList<>();
        boolean live = false;
        for (Object each : items) {
            DelegatingMediaItem item = (DelegatingMediaItem) each;
            queue.add(new Track(item.getId(), item.getTitle(), item.getArtistName(), item.getAlbumTitle()));
            live |= item.isLive();
        }
        TrackItem content = source.getTrack();
        playRequest = new PlayRequest(content == null ? null : content.id, PlayScope.LIVESTREAM, "", false, false);
        setQueue(queue, position, live ? MODE_LIVE : MODE_ON_DEMAND);
        itemsSource = source;
    }

    /**
     * The content that plays now when it was queued as media items (a live stream); null
     * otherwise.
     */
    @Nullable
    public final TrackItem getCurrentTrack() {
        PlaySource source = itemsSource;
        TrackItem content = source == null ? null : source.getTrack();
        PlayRequest request = playRequest;
        if (content == null || request == null || content.id == null || !content.id.equals(request.id)) {
            return null;
        }
        return content;
    }

    /** Brings the player to the front, expanded. */
    public final void showPlayer() {
        PlayerStateController.setExpanded(true);
        PlayerObservable.get().notifyChanged();
    }

    /** Position (milliseconds) within the track that plays; it starts again at 0 with each track. */
    private long position;
    private boolean shuffle;
    /** 0 no repeat, 1 the queue repeats, 2 the track repeats (see RepeatModeHelper). */
    private int repeatMode;
    @NonNull
    private PlaybackError lastError = new PlaybackError("", "", null);

    @Override
    public final long getPosition() {
        return position;
    }

    /** Moves within the track that plays, kept between its start and its end. */
    @Override
    public final void seekTo(long positionMs) {
        Track2 track = getPlayingTrack();
        long end = track == null ? 0 : track.getDuration() * 1000L;
        position = Math.max(0, Math.min(positionMs, end));
        notifyPlayingChanged();
    }

    public final void seekForward() {
        seekTo(position + 30000);
    }

    public final void seekBackward() {
        seekTo(position - 15000);
    }

    @Override
    public final void togglePlayback() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    togglePlayback();
                }
            });
        } else if (playing) {
            pause();
        } else if (playingPosition >= 0) {
            playing = true;
            stopped = false;
            notifyPlayingChanged();
        }
    }

    /** Plays the next track of the queue (the first again when the queue repeats). */
    public final void skipToNext() {
        int next = playingPosition + 1;
        if (next >= tracks.size() && repeatMode == 1) {
            next = 0;
        }
        if (next < tracks.size()) {
            position = 0;
            setCurrentIndex(next, true);
        }
    }

    /** Back to the start of the track, or to the track before when it has just started. */
    public final void playPrevious() {
        if (position > 3000 || playingPosition <= 0) {
            seekTo(0);
        } else {
            position = 0;
            setCurrentIndex(playingPosition - 1, true);
        }
    }

    /** The user disliked the track that plays: the next one plays. */
    public final void skipDisliked() {
        skipToNext();
    }

    /** Plays the tracks after the one that plays in random order, or back in order. */
    public final void toggleShuffle() {
        shuffle = !shuffle;
        if (shuffle && playingPosition + 1 < tracks.size()) {
            Collections.shuffle(tracks.subList(playingPosition + 1, tracks.size()));
            notifyQueueChanged();
        }
    }

    public final boolean isShuffle() {
        return shuffle;
    }

    // The controls that web apps use (InAppWebBridge).

    /** The player's volume steps; 0 is silent. */
    private static final int MAX_VOLUME = 15;
    private int volume = MAX_VOLUME;
    private boolean muted;

    public final int getMaxVolume() {
        return MAX_VOLUME;
    }

    public final int getVolume() {
        return volume;
    }

    public final void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(volume, MAX_VOLUME));
    }

    /** Non-zero mutes the player. */
    public final void setMuted(int muted) {
        this.muted = muted != 0;
    }

    public final int getRepeatMode() {
        return repeatMode;
    }

    public final void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        notifyPlayingChanged();
    }

    /** The same as {@link #isShuffle()}. */
    public final boolean isShuffleOn() {
        return isShuffle();
    }

    /** The same as {@link #skipToNext()}. */
    public final void next() {
        skipToNext();
    }

    /** The same as {@link #playPrevious()}. */
    public final void previous() {
        playPrevious();
    }

    /** Puts the queue's tracks in the order of the ids; tracks whose id is not given stay after. */
    public final void reorder(@NonNull List<String> trackIds) {
        List<Track> ordered = new ArrayList<>();
        for (String id : trackIds) {
            for (Track track : tracks) {
                if (track.getId().equals(id) && !ordered.contains(track)) {
                    ordered.add(track);
                }
            }
        }
        for (Track track : tracks) {
            if (!ordered.contains(track)) {
                ordered.add(track);
            }
        }
        Track playingTrack = playingPosition < 0 ? null : tracks.get(playingPosition);
        tracks.clear();
        tracks.addAll(ordered);
        playingPosition = playingTrack == null ? -1 : tracks.indexOf(playingTrack);
        notifyQueueChanged();
    }

    /**
     * Plays the tracks (of a web app) in order from the one at position, when the user may pick
     * them ({@link #mayPick}); the context says where they come from.
     */
    public final void play(@NonNull List<Track> list, int position, @NonNull PlayContext context) {
        if (!mayPick(SocialMixType.TRACK)) {
            return;
        }
        playSource = null;
        playRequest = new PlayRequest(context.id, PlayScope.DEFAULT, context.type.name(), false, false);
        setQueue(list, position, MODE_ON_DEMAND);
    }

    /** Plays the radio: its mix is loaded in place of the queue. */
    public final void playRadio(@NonNull Radio radio) {
        load(new PlayRequest(radio.id, PlayScope.RADIO, "", false, false));
    }

    /** The user's login in the web app changed: the player's listeners hear it. */
    public final void onLoginChanged() {
        notifyPlayingChanged();
    }

    /** Plays again after a failure: the track that failed starts over. */
    public final void retry() {
        position = 0;
        togglePlayback();
    }

    @NonNull
    public final PlaybackError getLastError() {
        return lastError;
    }

    /** Loads the queue's content as the new one to play. */
    public final void play(@NonNull PlaybackQueue queue) {
        play(queue.request);
    }

    /** A mix decides its next tracks itself: its queue can't be edited. */
    public final boolean isQueueLocked() {
        return !isMod();
    }

    /** A player that was never given a queue has nothing to tell. */
    @Override
    public final void refresh() {
        if (getQueue() != null) {
            notifyQueueChanged();
        }
    }

    /**
     * The content the queue was made from, by kind and id; OTHER with no id when it is not known.
     */
    @NonNull
    public final QueueSource getQueueSource() {
        PlaySource source = getPlaySource();
        if (source instanceof TrackQueue) {
            TrackItem item = ((TrackQueue) source).source;
            switch (item.type) {
                case ALBUM:
                case ALBUM_TRACKS:
                    return new QueueSource(QueueSource.Type.ALBUM, item.id);
                case PLAYLIST:
                case PLAYLIST_TRACKS:
                    return new QueueSource(QueueSource.Type.PLAYLIST, item.id);
                case ARTIST:
                    return new QueueSource(QueueSource.Type.ARTIST, item.id);
                case TRACK:
                    return new QueueSource(QueueSource.Type.TRACK, item.id);
                default:
                    return new QueueSource(QueueSource.Type.MIX, item.id);
            }
        }
        return new QueueSource(QueueSource.Type.OTHER, null);
    }

    /** The page of what plays: its album (for a track), playlist or artist; none otherwise. */
    @NonNull
    @Override
    public final DeepLink getDeepLink() {
        QueueSource source = getQueueSource();
        Track2 track = getPlayingTrack();
        switch (source.getType()) {
            case PLAYLIST:
                return new PlaylistDeepLink.PlaylistUrlBuilder(source.getId()).build();
            case ARTIST:
                return new ArtistDeepLink.Builder(source.getId()).build();
            default:
                String albumId = track instanceof Track ? ((Track) track).getAlbumId() : null;
                return albumId == null || albumId.isEmpty() ? new EmptyDeepLink() : new AlbumDeepLink.Builder(albumId).build();
        }
    }
}
