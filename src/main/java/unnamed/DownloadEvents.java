package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

/**
 * The changes of what the app keeps on the device, as they happen.
 */
public final class DownloadEvents {
    private final PublishSubject<HypermediaObject> events = PublishSubject.create();

    /** The changes of the items of the kind ("album", "playlist"), of the one with the id or of all (null). */
    @NonNull
    public final fms<HypermediaObject> observe(@Nullable final String id, @NonNull final String type) {
        return fms.wrap(events.filter(new Predicate<HypermediaObject>() {
            @Override
            public boolean test(HypermediaObject event) {
                return type.equals(event.type) && (id == null || id.equals(event.id));
            }
        }));
    }

    final void publish(@NonNull HypermediaObject event) {
        events.onNext(event);
    }
}
