/*
 * Carries the outcome of a Google or Facebook account link: LoginResponse or error.
 */
package unnamed;

public class LinkAccountEvent extends Result2<LoginResponse> {
    public LinkAccountEvent(LoginResponse success) {
        super(success);
    }

    public LinkAccountEvent(Throwable err) {
        super(err);
    }
}
