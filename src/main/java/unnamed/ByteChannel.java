/*
 * Declares reading into a caller's byte buffer, reset, level setting and status.
 */
package unnamed;

public interface ByteChannel {

  int read(byte[] sampleBuffer);

  void reset();

  void setLevel(int level);

  int getStatus();

}
