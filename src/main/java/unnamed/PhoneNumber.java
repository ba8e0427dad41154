package unnamed;

/**
 * A phone number as the account requests send it: the country's calling code and the number
 * within the country.
 */
public final class PhoneNumber {
    public final String countryCode;
    public final String number;

    public PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }
}
