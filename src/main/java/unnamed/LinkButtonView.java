/*
 * A click on the button parses the url and posts an OpenUrlEvent on the host's event bus. It then
 * asks ActionResolver2 for an action and runs it if one comes back. onDraw paints the rounded fill
 * in the colour given to the constructor, beneath a centred bold white label. Errors from parsing,
 * posting or running the action are logged and go no further.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * An Android widget for displaying a button with a link (backed
 * by a {@link TextView}).
 */
public class LinkButtonView extends RelativeLayout {

  private final String url;
  private AdContext host;

  // Paint to draw the background
  private final Paint fillPaint;
  private final RectF bounds;

  public LinkButtonView(Context context, String url, String text,
      int color, AdContext host) {
    super(context);
    this.url = url;
    this.host = host;

    // Configure text view
    TextView label = new TextView(context);
    label.setTextColor(0xffffffff);
    label.setTextSize(16);
    label.setText(text);
    label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    this.setGravity(Gravity.CENTER);
    this.addView(label);

    // Initialize Paint object
    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(color);

    // Reusable instance for performance
    bounds = new RectF();

    // A background, even a transparent one, makes the layout run onDraw, which a ViewGroup skips
    // by default; without it the rounded fill would not appear.
    setBackgroundColor(0x00000000);

    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          Uri parsedUrl = Uri.parse(url);
          // The event is posted before the action is resolved, so it goes out even if no action is
          // found or the action throws.
          LinkButtonView.this.host.getEventBus().post(new OpenUrlEvent(parsedUrl));
          Action action = ActionResolver2.resolve(getContext(), "", parsedUrl, new HashMap<String, String>());
          if (action != null) {
            action.execute();
          }
        } catch (ActivityNotFoundException e) {
          Log.e(String.valueOf(LinkButtonView.class), "Error while opening " + url, e);
        } catch (Exception e){
          Log.e(String.valueOf(LinkButtonView.class), "Error executing action", e);
        }
      }
    });
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Scale based on density
    final float density = getContext().getResources().getDisplayMetrics().density;
    bounds.set(0, 0, getWidth(), getHeight());
    // The corner radius is 10 dp; at density 2.0 that is 20 px on each axis.
    canvas.drawRoundRect(bounds, 10 * density, 10 * density, fillPaint);
    super.onDraw(canvas);
  }
}
