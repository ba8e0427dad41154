/*
 * Reads bytes into an okio Buffer under a byteCount limit, returning a long; closeable, with a
 * Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
