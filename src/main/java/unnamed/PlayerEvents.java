package unnamed;

import android.support.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * The player's changes (another track, play or pause), as the player posts them to the app's
 * event bus, for a page's rows that show what plays.
 */
public final class PlayerEvents {
    /** Each change, while a listener holds the stream. */
    @NonNull
    public final EventStream<PlaybackEvent> stream = new EventStream<PlaybackEvent>(Observable.create(new ObservableOnSubscribe<PlaybackEvent>() {
        @Override
        public void subscribe(final ObservableEmitter<PlaybackEvent> emitter) {
            final Receiver receiver = new Receiver(emitter);
            EventBus.getDefault().register(receiver);
            emitter.setCancellable(new Cancellable() {
                @Override
                public void cancel() {
                    EventBus.getDefault().unregister(receiver);
                }
            });
        }
    }));

    /** The same stream as {@link #stream}. */
    @NonNull
    public final EventStream<PlaybackEvent> events = stream;

    /** Hands the bus's events to the stream (the bus calls public members of public classes). */
    public static final class Receiver {
        @NonNull
        private final ObservableEmitter<PlaybackEvent> emitter;

        Receiver(@NonNull ObservableEmitter<PlaybackEvent> emitter) {
            this.emitter = emitter;
        }

        @Subscribe
        public void onPlaybackEvent(PlaybackEvent event) {
            emitter.onNext(event);
        }
    }
}
