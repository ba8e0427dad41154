/*
 * Carries an activation-code request's outcome: a Boolean result or the failure Throwable.
 */
package unnamed;

public class ActivationCodeEvent extends Result2<Boolean> {
    public ActivationCodeEvent(Boolean success) {
        super(success);
    }

    public ActivationCodeEvent(Throwable err) {
        super(err);
    }
}
