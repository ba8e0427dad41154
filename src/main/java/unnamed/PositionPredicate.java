/*
 * Tests an int position and returns whether it is accepted.
 */
package unnamed;

public interface PositionPredicate {
    boolean accept(int pos);
}
