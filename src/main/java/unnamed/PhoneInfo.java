package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's phone number as the server keeps it: the country's two-letter code, its dialling
 * code and the number within the country.
 */
public final class PhoneInfo {
    @JsonProperty("COUNTRY")
    public String country;
    @JsonProperty("DIAL_CODE")
    public String dialCode;
    @JsonProperty("PHONE_NUMBER")
    public String number;
}
