package unnamed;

/**
 * A music genre.
 */
public class Genre {
}
