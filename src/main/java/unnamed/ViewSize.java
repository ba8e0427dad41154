/*
 * Event carrying a width and height as final ints, fixed at construction.
 */
package unnamed;

public class ViewSize extends Event {

  public final int width;

  public final int height;

  public ViewSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
