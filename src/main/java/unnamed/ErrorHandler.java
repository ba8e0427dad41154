package unnamed;

import deezer.android.app.DZMidlet;

/**
 * On any load error the owner gets a null list with -1, which adds nothing: the dialog shows its
 * empty text.
 */
final class ErrorHandler implements Callback2<Throwable> {

    final SearchListLoader owner;

    ErrorHandler(SearchListLoader searchListLoader) {
        owner = searchListLoader;
    }

    /** A handler of a list's changes, with no loader behind it: it shows the failures. */
    ErrorHandler(ErrorHandlerConfig.Builder config) {
        owner = null;
    }

    /** Shows the failure of a change where the display says (a message over the screen). */
    final void handle(int display, Content error) {
        ButtonLabels.show(ErrorItems.create(DZMidlet.instance, error).message, false);
    }

    @Override
    public final void accept(Throwable throwable) {
        owner.populate(null, -1);
    }
}
