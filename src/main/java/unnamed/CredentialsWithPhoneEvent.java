/*
 * Carries the outcome of adding credentials with a phone token: string or error.
 */
package unnamed;

public class CredentialsWithPhoneEvent extends Result2<String> {
    public CredentialsWithPhoneEvent(String success) {
        super(success);
    }

    public CredentialsWithPhoneEvent(Throwable err) {
        super(err);
    }
}
