/*
 * Holds the AD_CONFIGS block of user data as raw JSON text.
 */
package unnamed;

public final class AdConfigSettings extends JsonSettings {

}
