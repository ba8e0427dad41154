/*
 * Turns one FavoriteRequest into a stream that yields a single ask-favourite event. It fetches the
 * user's playlists, stores their ids in the bridge, and then builds the event from all cached id
 * sets. A failure still yields an event.
 */
package unnamed;

import org.json.JSONObject;

final class FavoriteLoader implements StreamFunction<InAppWebBridge.FavoriteRequest,
        RxPublisher<JSONObject>> {
        final InAppWebBridge bridge;

        FavoriteLoader(InAppWebBridge inAppWebBridge) {
            this.bridge = inAppWebBridge;
        }

        @Override
        public RxPublisher<JSONObject> apply(final InAppWebBridge.FavoriteRequest request) {
            // The fallback argument of onErrorResumeWith is evaluated when apply runs, before the
            // fetch. After an error, the event therefore reflects the sets as they were at that
            // moment, not the emptied playlist set. If the filter drops the fetched list, this
            // request emits nothing.
            return RxSingle.fromCallable(new TrackRepoFetch(bridge.trackRepo, request.user.id))
                    .toStream()
                    .runOn(BackgroundSchedulers.get())
                    .filter(Operators.not(new StreamFilters.ListFilter()))
                    .doOnNext(bridge.playlistsObserver)
                    .runOn(UiSchedulers.main())
                    .map(new FavoriteJsonMapper(this, request))
                    .doOnError(ErrorHandlers.combine(new Callback2[]{bridge.errorObserver, bridge.playlistsErrorObserver}))
                    .onErrorResumeWith(RxSingle.just(bridge.buildAskFavoriteEvent(request.json)));
        }
    }
