package unnamed;

/**
 * What the user asked to play: a track list, an album, a mix or a radio.
 */
public class PlayRequest {
}
