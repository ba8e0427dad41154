package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The content played on this device, as the app keeps it (its "played_items" settings file, a
 * list of {"TYPE", "ID", "TITLE", "SUBTITLE", "TIMESTAMP"}), for the user's page.
 */
public final class ItemsSourceStore {
    /** The settings file and its key. */
    static final String FILE = "played_items";
    static final String KEY = "items";

    @NonNull
    private final Context context;
    @NonNull
    final ContentResolver resolver;

    public ItemsSourceStore(@NonNull Context context, @NonNull ContentResolver resolver) {
        this.context = context.getApplicationContext();
        this.resolver = resolver;
    }

    /** The kept items, in the order kept; none when nothing was played here. */
    @NonNull
    public List<TimedItem<ProfileItem>> entries() {
        SharedPreferences store = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        List<TimedItem<ProfileItem>> entries = new ArrayList<>();
        try {
            JSONArray items = new JSONArray(store.getString(KEY, "[]"));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                entries.add(TimedItem.create(item.optLong("TIMESTAMP"), new ProfileItem(item.optString("TYPE"),
                        item.optString("ID"), item.optString("TITLE"), item.optString("SUBTITLE"))));
            }
        } catch (org.json.JSONException e) {
            Log2.warn();
        }
        return entries;
    }
}
