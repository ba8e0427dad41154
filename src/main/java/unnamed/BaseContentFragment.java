package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base of the content pages (an artist, an album, a playlist). A link that opens the page may ask
 * for an action ("action" extra, with the "start_id" and "start_index" of the track to start
 * from), or lyrics ("showLyrics": the player opens on the lyrics once the page's content plays);
 * the action waits, for ten seconds at most, until the page's content is ready. A link that
 * reaches the page while it is already shown also reloads it when it comes back to the front.
 */
public abstract class BaseContentFragment extends BaseFragment2 {
    /** The moment the page's content is ready ({@link #onDataReady()}). */
    static final String KEY_CONTENT_READY = "content_ready";
    /** The moment the page comes back to the front. */
    static final String KEY_RESUME = "resume";

    @NonNull
    private final State state = new State();
    @NonNull
    private final TimedActionQueue actionQueue = new TimedActionQueue();
    private boolean shown;

    /**
     * Plays the page's content, from the track with the id (none: from the track at the index,
     * or from the start for -1).
     */
    abstract void startPlayback(@Nullable String startId, int startIndex);

    /**
     * Loads the page's content again.
     */
    public abstract void reload();

    /**
     * The content of the page as the player names it, to tell whether the page's content plays;
     * null for a page that does not say.
     */
    @Nullable
    TrackItem createTrackContext() {
        return null;
    }

    @NonNull
    static State getState(@NonNull BaseContentFragment fragment) {
        return fragment.state;
    }

    /** The app's context, for the page's links. */
    static Context getContext(@NonNull BaseContentFragment fragment) {
        return fragment.getContext2();
    }

    @Override
    public boolean handleIntent(@NonNull Intent intent) {
        state.startId = intent.getStringExtra("start_id");
        state.startIndex = intent.getIntExtra("start_index", -1);
        if ("autoplay".equals(intent.getStringExtra("action"))) {
            actionQueue.enqueue(new BaseContentFragment$1(this, KEY_CONTENT_READY));
        } else if ("showLyrics".equals(intent.getStringExtra("action"))) {
            actionQueue.enqueue(new BaseContentFragment$3(this, KEY_CONTENT_READY));
        }
        if (shown) {
            actionQueue.enqueue(new BaseContentFragment$2(this, KEY_RESUME));
        }
        return true;
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        shown = true;
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        actionQueue.performForKey(KEY_RESUME);
    }

    @CallSuper
    @Override
    public void onDataReady() {
        actionQueue.performForKey(KEY_CONTENT_READY);
    }

    @CallSuper
    @Override
    public void onDestroy2() {
        actionQueue.clear();
    }

    /**
     * Where the link asked playback to start.
     */
    static final class State {
        @Nullable
        String startId;
        int startIndex = -1;
    }
}
