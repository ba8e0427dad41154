/*
 * Static helpers for byte-order swaps, bounds checks, range comparison and rethrowing checked
 * exceptions unchecked, plus a UTF-8 Charset.
 */
package unnamed;

import java.nio.charset.Charset;

final class Util {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Swaps the four bytes, so 0x12345678 becomes 0x78563412; >>> keeps the top byte from
     * sign-extending.
     */
    public static int reverseBytes(int value) {
        return (value & 0xff000000) >>> 24
                | (value & 0x00ff0000) >>> 8
                | (value & 0x0000ff00) << 8
                | (value & 0x000000ff) << 24;
    }

    public static short reverseBytes(short value) {
        // Masking to 16 bits first stops a negative short's sign from spreading during the shift;
        // for example, 0x1234 becomes 0x3412.
        int unsignedValue = value & 0xffff;
        return (short) ((unsignedValue & 0x00ff) << 8 | (unsignedValue & 0xff00) >>> 8);
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is negative. size - offset < byteCount avoids the
        // overflow that offset + byteCount could hit; for example, size 10, offset 4 and byteCount
        // 7 throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    public static void sneakyRethrow(Throwable throwable) {
        // T is inferred as Error, an unchecked type, so callers need not declare the exception;
        // the cast is erased and the original throwable is thrown unchanged.
        Util.<Error>rethrowUnchecked(throwable);
    }

    public static boolean arrayRangeEquals(byte[] a, byte[] b, int byteCount) {
        // Compares the first byteCount bytes of both arrays starting at index 0, so each array
        // must hold at least that many bytes.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + 0] != b[i + 0]) return false;
        }
        return true;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
