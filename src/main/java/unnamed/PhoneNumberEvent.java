/*
 * Carries the outcome of a phone update with a code: the new ARL or the error.
 */
package unnamed;

public class PhoneNumberEvent extends Result2<String> {
    public PhoneNumberEvent(String success) {
        super(success);
    }

    public PhoneNumberEvent(Throwable err) {
        super(err);
    }
}
