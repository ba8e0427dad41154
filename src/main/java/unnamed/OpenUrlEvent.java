/*
 * Event carrying a parsed Uri, which LinkButtonView posts when it is clicked.
 */
package unnamed;

import android.net.Uri;

public class OpenUrlEvent extends Event {

  private final Uri url;

  public OpenUrlEvent(Uri url) {
    this.url = url;
  }
}
