/*
 * Holds the OFFER_ELIGIBILITIES block of user data as raw JSON text.
 */
package unnamed;

public final class OfferEligibilities extends JsonSettings {

}
