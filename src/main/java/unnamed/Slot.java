/*
 * Holds a kind byte plus index and count; createDefault uses kind 2 with both -1.
 */
package unnamed;

final class Slot {
    byte kind;
    int index;
    int count;

    private Slot() {
    }

     Slot(byte kind, int index, int count) {
        this.kind = kind;
        this.index = index;
        this.count = count;
    }

     public static Slot createDefault() {
        return new Slot((byte) 2, -1, -1);
    }
}
