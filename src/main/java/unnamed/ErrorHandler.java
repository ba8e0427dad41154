package unnamed;

/**
 * On any load error the owner gets a null list with -1, which adds nothing: the dialog shows its
 * empty text.
 */
final class ErrorHandler implements Callback2<Throwable> {

    final SearchListLoader owner;

    ErrorHandler(SearchListLoader searchListLoader) {
        owner = searchListLoader;
    }

    @Override
    public final void accept(Throwable throwable) {
        owner.populate(null, -1);
    }
}
