/*
 * Holds the MULTI_ACCOUNT block of user data as raw JSON text.
 */
package unnamed;

public final class MultiAccountSettings extends JsonSettings {

}
