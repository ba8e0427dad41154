/*
 * Holds the CUSTOM_TEXTS block of user data as raw JSON text.
 */
package unnamed;

public final class CustomTexts extends JsonSettings {

}
