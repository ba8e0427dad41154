/*
 * Sets a keyed tag on a view and returns the tag it replaces, on any API level.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTagUtils {
    /**
     * Used below API level 14: for each key, a weak map from view to a weak reference to the tag,
     * so the map keeps neither the view nor the tag alive.
     */
    private static SparseArray<WeakHashMap<View, WeakReference<?>>> tagMaps = new SparseArray();

    public static <T> T swapViewTag(View view, T tag, int key) {
        if (Build.VERSION.SDK_INT >= 14) {
            T oldTag = (T) view.getTag(key);
            view.setTag(key, tag);
            return oldTag;
        } else {
            synchronized (tagMaps) {
                WeakHashMap<View, WeakReference<?>> tagMap = tagMaps.get(key);
                if (tagMap == null) {
                    tagMap = new WeakHashMap<>();
                    tagMaps.put(key, tagMap);
                }
                WeakReference<T> oldTagRef;
                // A null tag removes the view's entry instead of storing a reference to null.
                if (tag == null) {
                    oldTagRef = (WeakReference) tagMap.remove(view);
                } else {
                    oldTagRef = (WeakReference) tagMap.put(view, new WeakReference(tag));
                }

                // The old tag reads as null when none was set or when it has already been
                // collected.
                return oldTagRef != null ? (T) oldTagRef.get() : null;
            }
        }
    }
}
