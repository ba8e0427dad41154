/*
 * Throws a request error when a combined result's playlist isn't owned by the current user, which
 * turns that emission into an error for the result chain.
 */
package unnamed;

import com.deezer.core.api.error.RequestErrorException;

import io.reactivex.functions.Consumer;

final class ResultAccessChecker implements Consumer<PlaylistPage.PlaylistResult> {
    final ResultErrorTransformer outer;

    ResultAccessChecker(ResultErrorTransformer o) {
        outer = o;
    }

    @Override
    public void accept(PlaylistPage.PlaylistResult result) {
        if (!outer.page.isCurrentUser(result.owner)) {
            throw RequestErrorException.from(new AccessError());
        }
    }
}
