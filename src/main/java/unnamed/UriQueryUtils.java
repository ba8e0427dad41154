/*
 * Reads a Uri's query string into a map from each parameter name to all of its values, with
 * helpers that pick one value from such a list or entry.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UriQueryUtils {
    @Nullable
    public static String getSecondElement(@NonNull List<String> list) {
        // Returns index 1 only when it exists: ["x"] gives null, and ["x", "y"] gives "y".
        if (list.size() > 1) {
            return list.get(1);
        } else {
            return null;
        }
    }

    @Nullable
    public static String getFirstValue(@NonNull Map.Entry<String, List<String>> entry) {
        List<String> values = entry.getValue();
        if (!values.isEmpty()) {
            return values.get(0);
        } else {
            return null;
        }
    }

    @NonNull
    public static Map<String, List<String>> getQueryParameterMap(@NonNull Uri uri) {
        // Example: "?a=1&a=2&b=3" gives {a=[1, 2], b=[3]}, with each list keeping the order in
        // which its values appear.
        Set<String> params = uri.getQueryParameterNames();
        if (params.size() == 0) {
            return new HashMap<>();
        }
        Map<String, List<String>> queryParameterMap = new HashMap<>(params.size());
        for (String param : params) {
            queryParameterMap.put(param, uri.getQueryParameters(param));
        }
        return queryParameterMap;
    }
}
