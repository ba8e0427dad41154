/*
 * Carries the avatar list fetched by reset, with the current avatar selected, or the error.
 */
package unnamed;

public class LoginResultEvent extends Result2<CountryList<Avatar>> {
    public LoginResultEvent(CountryList<Avatar> success) {
        super(success);
    }

    public LoginResultEvent(Throwable err) {
        super(err);
    }
}
