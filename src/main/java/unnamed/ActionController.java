package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Starts the radios of a list (through the content loader: a radio plays as its label's mix)
 * and opens the list's links; what needs the network goes to the screen,
 * which runs it once the app is online.
 */
public final class ActionController extends ContentLoader {
    @NonNull
    private final ActionTracker tracker;
    @NonNull
    private final Context context;

    public ActionController(@NonNull ActionDependencies dependencies, @NonNull final ActionDispatcher screen,
                            @NonNull ScreenContext host, @NonNull ActionTracker tracker, @NonNull Context context) {
        super(new GenreRepository(), new ContentLoader.ActionDispatcher() {
            @Override
            public void dispatch(GuardedAction action) {
                screen.checkOnline(action);
            }
        }, dependencies.component, dependencies.offer, host);
        this.tracker = tracker;
        this.context = context;
    }

    public ActionController(@NonNull ActionDependencies dependencies, @NonNull final Listener screen,
                            @NonNull ScreenContext host, @NonNull ActionTracker tracker, @NonNull Context context) {
        super(new GenreRepository(), new ContentLoader.ActionDispatcher() {
            @Override
            public void dispatch(GuardedAction action) {
                screen.openPage(action);
            }
        }, dependencies.component, dependencies.offer, host);
        this.tracker = tracker;
        this.context = context;
    }

    /**
     * Plays the radio (its label's mix, loaded by the radio's id); the lists' flag does not change
     * how it plays.
     */
    public final void dispatch(@NonNull Radio radio, boolean flag, @NonNull ActionRules.Rule rule) {
        tracker.track(radio, rule);
        playLabel(new Label(radio.id, radio.title), true, PlayScope.RADIO);
    }

    /** The same as {@link #dispatch}, from a list of favourites. */
    public final void perform(@NonNull Radio radio, boolean flag, @NonNull AudioContexts.ActionType type) {
        tracker.track(radio, type);
        playLabel(new Label(radio.id, radio.title), true, PlayScope.RADIO);
    }

    /** Opens the link of the list. */
    public final void handleDeepLink(@NonNull String link) {
        UrlHandler.with(context).handleUrl(link).execute();
    }

    /** The screen that runs the list's actions once the app is online. */
    public interface ActionDispatcher {
        void checkOnline(GuardedAction action);
    }

    /** The same as {@link ActionDispatcher}, under the name of the favourites' screen. */
    public interface Listener {
        void openPage(GuardedAction action);

        /** A radio of the list was asked to play. */
        default void onPlaybackStarted() {
        }
    }
}
