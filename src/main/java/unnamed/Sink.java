/*
 * Destination for bytes taken from an okio Buffer, offering flush, close and a Timeout; it is both
 * Closeable and Flushable.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {
    void write(Buffer source, long byteCount) throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    @Override
    void close() throws IOException;
}
