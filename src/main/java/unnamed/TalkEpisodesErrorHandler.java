/*
 * On a failed episode load, it stops refreshing, gives the adapter error items built from the
 * throwable's request error, and then sets state 8.
 */
package unnamed;

final class TalkEpisodesErrorHandler implements ValueConsumer<Throwable> {
    final TalkEpisodesFragment fragment;

    TalkEpisodesErrorHandler(TalkEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void accept(Throwable e) {
        fragment.stopRefreshing();
        fragment.adapter.setError(ErrorItems.create(fragment.context, RequestError.from(e).error));
        fragment.adapter.setState(8);
    }
}
