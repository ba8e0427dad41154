/*
 * Turns a JSON string into a PlacementResponse by switching on the root "type" field. Both ads and
 * typed errors read the first entry of "placements" for its definition and feature config. A typed
 * error without that structure, or an unknown type with a top-level "error" object, keeps only
 * message and code. Null or empty input, and unknown types lacking "error", give an EMPTY
 * response.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdResponseParser {

  private static AdResponseParser instance = new AdResponseParser();

  public static AdResponseParser getInstance() {
    synchronized (AdResponseParser.class) {
      return instance;
    }
  }

  public static PlacementResponse parse(String response) throws JSONException {
    if (!TextUtils.isEmpty(response)) {
      JSONObject rootJson = new JSONObject(response);
      switch (rootJson.optString("type")) {
        case "ads":
          return parseAds(rootJson);
        case "error":
          return parseError(rootJson);
        default: {
          // For any other or missing type, a top-level "error" object is parsed for message and
          // code only.
          rootJson = rootJson.optJSONObject("error");
          if (rootJson != null) {
            return parseNestedError(rootJson);
          }
        }
      }
    }
    // Reached for null or empty input, and for unknown types with no "error" object.
    return new PlacementResponse(PlacementResponse.ResponseKind.EMPTY, null);
  }

  private static AdsResponse parseAds(JSONObject rootJson) throws JSONException {
    // Only the first placement is read; an absent or empty array throws JSONException to the
    // caller.
    JSONObject placementJson = rootJson.getJSONArray("placements").getJSONObject(0);
    PlacementDefinition definition =
        PlacementDefinition.fromJson(placementJson.getJSONObject("definition"));
    Placement placement = new Placement(definition, placementJson.optString("feature_config"));
    // Ads are optional; each entry becomes an AdConfig whose data and trackers are null when
    // missing.
    if (placementJson.has("ads")) {
      JSONArray adsJson = placementJson.getJSONArray("ads");
      for (int i = 0; i < adsJson.length(); i++) {
        JSONObject configJson = adsJson.getJSONObject(i);
        AdConfig config = new AdConfig(
            configJson.optString("adapter"),
            configJson.optJSONObject("data"),
            configJson.optJSONArray("trackers"));
        placement.ads.add(config);
      }
    }
    return new AdsResponse(placement);
  }

  private static ErrorResponse parseError(JSONObject rootJson) {
    try {
      JSONObject placementJson = rootJson.getJSONArray("placements").getJSONObject(0);
      PlacementDefinition definition =
          PlacementDefinition.fromJson(placementJson.getJSONObject("definition"));
      String featureConfig = placementJson.optString("feature_config");
      return new ErrorResponse(
          rootJson.optString("message", ""),
          rootJson.optInt("code", 0),
          new Placement(definition, featureConfig));
    } catch (JSONException e) {
      // An incomplete placement keeps the error with no placement instead of failing the parse.
      return parseNestedError(rootJson);
    }
  }

  private static ErrorResponse parseNestedError(JSONObject rootJson) {
    // A missing message or code defaults to an empty string or zero.
    return new ErrorResponse(
        rootJson.optString("message", ""),
        rootJson.optInt("code", 0),
        null);
  }

}
