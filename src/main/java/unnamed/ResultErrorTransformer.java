/*
 * Adds ResultAccessChecker to the result chain, so each PlaylistResult is checked for ownership
 * before ResultConsumer sees it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final class ResultErrorTransformer implements ObservableTransformer<PlaylistPage.PlaylistResult, PlaylistPage.PlaylistResult> {
    final PlaylistPage page;

    ResultErrorTransformer(PlaylistPage page) { this.page = page; }

    @Override
    public ObservableSource<PlaylistPage.PlaylistResult> apply(Observable<PlaylistPage.PlaylistResult> upstream) {
        return upstream.doOnNext(new ResultAccessChecker(this));
    }
}
