/*
 * Holds the AUDIO_SETTINGS block of user data as raw JSON text.
 */
package unnamed;

public final class AudioSettings extends JsonSettings {

}
