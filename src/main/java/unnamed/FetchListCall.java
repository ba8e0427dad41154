/*
 * Builds a playlist request from the query, the current user and default paging. It returns the
 * load as a single result parsed by ListMapper, run on the request workers and delivered on the UI
 * scheduler.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FetchListCall implements Callable {

    final String query;
    final Api2 api;

    public FetchListCall(String query, Api2 api) {
        this.query = query;
        this.api = api;
    }

    @Override
    public final Object call() {
        ListRequest request = ListRequest.builder().with(query).with(AppConfig.currentUser()).start(RequestDefaults.start()).with(RequestDefaults.size()).build();
        return api.load(request).runOn(WorkerSchedulers.forRequests()).map(new ListMapper(this)).single().deliverOn(Schedulers.ui());
    }
}
