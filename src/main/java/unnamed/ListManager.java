package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Loads the list of a search ({@link BaseItemListFragment}): the live streams that the search's
 * words find; the listener hears the items, or the kind of the failure.
 */
public final class ListManager {
    @NonNull
    private final Listener listener;
    @NonNull
    private final GenreRepository repository = new GenreRepository();
    private SubscriptionRef loading;

    ListManager(@NonNull Listener listener) {
        this.listener = listener;
    }

    /** Looks for the search's items again (each search asks the server), on the main thread. */
    public final void refreshHistory(@NonNull Settings settings, boolean forceRefresh) {
        stop();
        loading = repository.search(settings.query).deliverOn(UiSchedulers.mainThread()).listen(new ValueConsumer<List<Genre>>() {
            @Override
            public void accept(List<Genre> found) {
                listener.onItemsLoaded(found);
            }
        }, new ValueConsumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                listener.onItemChanged(ErrorMapper.map(error));
            }
        });
    }

    /** Stops the search that runs; its answer is not heard. */
    public final void stop() {
        SubscriptionUtils.dispose(loading);
    }

    /** Hears the items of a list, or the kind of its failure. */
    public interface Listener {
        void onItemsLoaded(@NonNull List<?> items);

        void onItemChanged(Content error);
    }
}
