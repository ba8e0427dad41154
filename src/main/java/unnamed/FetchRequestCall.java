/*
 * Loads data for a cover: call builds a request with the cover id, the current user's id and the
 * default type and policy, then applies the cover's transformer and returns a single result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class FetchRequestCall implements Callable {

    final Cover cover;
    final Api2 api;

    public FetchRequestCall(Cover cover, Api2 api) {
        this.cover = cover;
        this.api = api;
    }

    @Override
    public final Object call() {
        ApiRequest.Builder builder = new ApiRequest.Builder();
        builder.id = cover.id();
        builder.userId = ((User) AppConfig.currentUser()).id;
        builder.type = RequestDefaults.type;
        builder.policy = ListOperations.defaultPolicy();
        ApiRequest request = builder.build();
        return api.load(request).compose(CoverTransformers.forCover(cover)).single();
    }
}
