package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import deezer.android.app.DZMidlet;

/**
 * Searches the server's playlists by words and tells its listeners ({@link EventListener}) what
 * each search found, on the main thread. The answer of each search is kept, so that asking again
 * without refresh answers at once.
 */
public final class ChannelRepository {
    @NonNull
    private final Api2 api;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<Playlist>> answers = new HashMap<>();

    public ChannelRepository(@NonNull Api2 api) {
        this.api = api;
    }

    /** The listener hears the searches from now on. */
    public final void a(@NonNull EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        listener.listenedTo = this;
    }

    /** The listener hears no more searches. */
    public final void b(@NonNull EventListener listener) {
        listeners.remove(listener);
        if (listener.listenedTo == this) {
            listener.listenedTo = null;
        }
    }

    /** Ends the listening that the subscription stands for (a listener added here). */
    public final void c(@NonNull Subscription subscription) {
        if (subscription instanceof EventListener) {
            b((EventListener) subscription);
        }
    }

    /**
     * Searches the playlists whose title has the settings' words, for the settings' user (the
     * signed-in user when it names none); the listeners get at most count of them. With refresh
     * the server is asked again even when an answer of the same search is kept.
     */
    public final void c(@NonNull final Settings settings, int count, boolean refresh) {
        final String key = settings.userId + '\n' + count + '\n' + settings.query;
        List<Playlist> kept;
        synchronized (answers) {
            kept = answers.get(key);
        }
        if (!refresh && kept != null) {
            for (EventListener listener : listeners) {
                listener.e(settings, kept);
            }
            return;
        }
        UserSession user = TextUtils.isEmpty(settings.userId) ? AppConfig.getUser() : User.fromId(settings.userId);
        ListRequest request = ListRequest.builder().with(settings.query).with(user).with(count).build();
        api.load(request).map(new ErrorConsumer<RawResponse, List<Playlist>>() {
            @Override
            public List<Playlist> apply(RawResponse response) {
                List<Playlist> found = new ParserFactory().playlists().parse(response);
                return found.size() > count ? found.subList(0, count) : found;
            }
        }).deliverOn(Schedulers.ui()).subscribe(new Callback2<List<Playlist>>() {
            @Override
            public void accept(List<Playlist> playlists) {
                synchronized (answers) {
                    answers.put(key, playlists);
                }
                for (EventListener listener : listeners) {
                    listener.e(settings, playlists);
                }
            }
        }, new Callback2<Throwable>() {
            @Override
            public void accept(Throwable error) {
                Content content = new Content();
                content.code = new ErrorCodeMapper(AppComponents.getAppComponent(DZMidlet.instance)).a(error);
                content.message = error.getMessage();
                for (EventListener listener : listeners) {
                    listener.g(content);
                }
            }
        });
    }
}
