/*
 * Carries the outcome of relinking a phone number: a Boolean result or the error.
 */
package unnamed;

public class PhoneUpdateEvent extends Result2<Boolean> {
    public PhoneUpdateEvent(Boolean success) {
        super(success);
    }

    public PhoneUpdateEvent(Throwable err) {
        super(err);
    }
}
