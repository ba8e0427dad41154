/*
 * Holds the ABTEST block of user data as raw JSON text.
 */
package unnamed;

public final class AbTestSettings extends JsonSettings {

}
