/*
 * A mutable request naming the position that a controller's seekTo should jump to; enabled starts
 * true.
 */
package unnamed;

public class SeekRequest {
 public static final String TAG = SeekRequest.class.getSimpleName();
 public final ScrollController controller;
 public boolean enabled = true;
 public int position;

    public SeekRequest(ScrollController sc) {
        this.controller = sc;
    }
}
