/*
 * Contract for code run by an AudienceNetworkActivity: initialize receives the launching intent,
 * saved state and the activity, lifecycle calls are passed on, and an ActionListener receives
 * views, URLs and named events.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AudienceNetworkActivity;

public interface AudienceActivityHandler {
  interface ActionListener {
    void onView(View view);

    /**
     * Handles {@code url}.
     */
    void onUrl(String url);

    void onEvent(String eventName, Event event);
  }

  void initialize(Intent intent, Bundle savedInstanceState,
      AudienceNetworkActivity audienceNetworkActivity);
  void onCreate(Bundle savedInstanceState);
  void setListener(ActionListener listener);
  void onPause();
  void onResume();
  void onDestroy();
}
