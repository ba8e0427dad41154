/*
 * Holds the GATEKEEPER block of user data as raw JSON text.
 */
package unnamed;

public final class GatekeeperSettings extends JsonSettings {

}
