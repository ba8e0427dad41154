/*
 * A JsonSettings subtype that adds no members of its own.
 */
package unnamed;

public final class SettingsBlock extends JsonSettings {

}
