package unnamed;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Q3: unknown extension fields keep their tagged bytes, are sized and written as they came. */
public class ExtensionSetTest {

    @Test
    public void rawEntriesAreSizedWrittenComparedAndCopied() throws IOException {
        ExtensionSet set = new ExtensionSet();
        set.entries.add(new TaggedBytes(8, new byte[]{1, 2}));
        set.entries.add(new TaggedBytes(300 << 3, new byte[]{7}));
        // Tag 8 takes one varint byte; tag 2400 takes two (0xE0 0x12).
        assertEquals(1 + 2 + 2 + 1, set.computeSize());

        byte[] out = new byte[set.computeSize()];
        set.writeTo(com.google.android.gms.internal.zzbxm.a(out));
        assertArrayEquals(new byte[]{8, 1, 2, (byte) 0xE0, 0x12, 7}, out);

        ExtensionSet copy = (ExtensionSet) set.clone();
        assertEquals(set, copy);
        assertEquals(set.hashCode(), copy.hashCode());
        copy.entries.add(new TaggedBytes(16, new byte[0]));
        assertEquals(2, set.entries.size());
        assertNotEquals(set, copy);
    }
}
