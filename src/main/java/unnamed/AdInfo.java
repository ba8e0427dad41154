package unnamed;

/**
 * An audio advert that the player plays between tracks.
 */
public class AdInfo {
}
