/*
 * Records a viewability state with a ratio and string extras; shorter constructors default the
 * ratio to zero and extras to an empty map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ViewabilityInfo {

  ViewabilityState state;
  float ratio;
  Map<String, String> extras;

  public ViewabilityInfo(ViewabilityState state) {
    this(state, 0.0f);
  }

  public ViewabilityInfo(ViewabilityState state, float ratio) {
    this(state, ratio, null);
  }

  public ViewabilityInfo(
      ViewabilityState state,
      float ratio,
      Map<String, String> extras) {

    this.state = state;
    this.ratio = ratio;
    // A null map is replaced so extras is never null; a given map is stored as passed.
    if (extras != null) {
      this.extras = extras;
    } else {
      this.extras = new HashMap<>();
    }
  }

  /**
   * Only IS_VIEWABLE counts; the ratio is not consulted.
   */
  public final boolean isViewable() {
    if (this.state == ViewabilityState.IS_VIEWABLE) {
      return true;
    }
    return false;
  }
}
