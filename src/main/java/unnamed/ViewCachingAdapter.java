/*
 * A base list adapter that records, for each view returned by a subclass's newView, the view's
 * position, parent and item. The records sit in a map with weak keys, keyed by view.
 * RefreshHandler takes a message whose obj is an item, finds the record holding that same instance
 * and re-runs getView on its view, so one row is redrawn without a full refresh. The adapter also
 * exposes a playlist Content as a ContentSource. That content is cleared by every
 * notifyDataSetChanged except the one setPlaylist makes.
 */
package unnamed;

import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.WeakHashMap;

public abstract class ViewCachingAdapter
        extends BaseAdapter
        implements ContentSource {

    /**
     * Weak keys let records vanish once their views are collected; every access locks on the map
     * itself, as the handler does.
     */
    private final WeakHashMap<View, CachedView> viewRecords = new WeakHashMap<View, CachedView>();
    private Content playlist;
    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the adapter.
     */
    public final Handler refreshHandler = new RefreshHandler(viewRecords);

    public abstract View newView(int position, View convertView, ViewGroup parent);

    public final void setPlaylist(PlaylistHolder playlistHolder) {
        Content content;
        if (playlistHolder == null) {
            content = null;
        } else {
            content = playlistHolder.content;
        }
        this.playlist = content;
        // Calls the superclass directly because this class's notifyDataSetChanged would null the
        // playlist just set.
        super.notifyDataSetChanged();
    }

    @Override
    public final Content getSource() {
        return this.playlist;
    }

    @Override
    public final boolean isReady() {
        return this.playlist != null;
    }

    public final void clearRecords() {
        synchronized (this.viewRecords) {
            this.viewRecords.clear();
            // Also drops pending messages with what 0.
            this.refreshHandler.removeMessages(0);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View newView = newView(position, convertView, parent);
        Object item = getItem(position);
        synchronized (this.viewRecords) {
            CachedView cachedView = new CachedView(this, position, newView, parent, item);
            // A recycled view's record is replaced, so each view maps to its latest position and
            // item.
            this.viewRecords.put(newView, cachedView);
        }
        return newView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Any data change clears the playlist, so isReady turns false until setPlaylist runs
        // again.
        this.playlist = null;
        super.notifyDataSetChanged();
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            try {
                // Null observers are skipped, and the IllegalStateException thrown for an observer
                // that isn't registered is ignored.
                super.unregisterDataSetObserver(observer);
                return;
            } catch (IllegalStateException ignore) {
            }
        }
    }

    static final class CachedView {
        public ViewGroup parent;
        public int position;
        public BaseAdapter adapter;
        public View view;
        public Object item;

        public CachedView(BaseAdapter adapter, int position, View view, ViewGroup parent, Object item) {
            this.adapter = adapter;
            this.position = position;
            this.item = item;
            this.view = view;
            this.parent = parent;
        }
    }

    static final class RefreshHandler extends Handler {
        /**
         * Weak, so the handler does not keep the records map alive.
         */
        WeakReference<WeakHashMap<View, CachedView>> mapRef;

        RefreshHandler(WeakHashMap<View, CachedView> viewRecords) {
            this.mapRef = new WeakReference<WeakHashMap<View, CachedView>>(viewRecords);
        }

        @Override
        public final void handleMessage(Message msg) {
            WeakHashMap map = mapRef.get();
            if (!(map == null || msg.obj == null)) {
                CachedView cachedView = null;
                synchronized (map) {
                    Iterator it = map.values().iterator();
                    while (it.hasNext()) {
                        CachedView next = (CachedView) it.next();
                        // Matches by identity: the message obj must be the same item instance, and
                        // the first match wins.
                        if (next.item == msg.obj) {
                            cachedView = next;
                            break;
                        }
                    }
                }
                if (cachedView != null) {
                    try {
                        // Runs outside the lock; this getView call records the view again.
                        cachedView.adapter.getView(cachedView.position, cachedView.view, cachedView.parent);
                    } catch (Exception e) {
                        // If redrawing the row fails, the whole list is refreshed instead.
                        cachedView.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
