/*
 * Carries the outcome of adding credentials: the returned string or the error.
 */
package unnamed;

public class CredentialsEvent extends Result2<String> {
    public CredentialsEvent(String success) {
        super(success);
    }

    public CredentialsEvent(Throwable err) {
        super(err);
    }
}
