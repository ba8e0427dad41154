/*
 * Something that has a display label and an active flag.
 */
package unnamed;

public interface Labeled {
    String getLabel();
    boolean isActive();
}
