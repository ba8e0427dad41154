/*
 * Turns a scribe event into bytes by converting it to JSON with the given Gson and encoding that
 * text as UTF-8.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

public final class ScribeEventSerializer implements EventBytesTransform {
  private final Gson gson;

  public ScribeEventSerializer(Gson gson) {
    this.gson = gson;
  }

  @Override
  public final byte[] serialize(Object event) throws UnsupportedEncodingException {
    // An argument that is not a ScribeEvent fails this cast.
    ScribeEvent scribeEvent = (ScribeEvent) event;
    return gson.toJson(scribeEvent).getBytes("UTF-8");
  }
}
