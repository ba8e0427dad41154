/*
 * Holds a count with the time it was recorded, plus a dirty flag that starts false.
 */
package unnamed;

public final class TimedValue {
  int count;
  boolean dirty = false;
  long timestamp;

    public TimedValue(long time, int value) {
        this.timestamp = time;
        this.count = value;
    }
}
