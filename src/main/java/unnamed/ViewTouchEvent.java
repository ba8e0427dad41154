/*
 * Event pairing a View with the MotionEvent it received; both fields are final and set once at
 * construction.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class ViewTouchEvent extends Event {

  public final View view;

  public final MotionEvent event;

  public ViewTouchEvent(View view, MotionEvent event) {
    this.view = view;
    this.event = event;
  }
}
