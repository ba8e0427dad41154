/*
 * Shows a list of entries loaded through the shared library repository for one id, and turns taps
 * and long presses into a context menu or a deep link. Results arrive through setEntries, which
 * refills the list handed to the adapter in createAdapter, and failures arrive through onError;
 * both stop the refresh indicator. onStart registers this screen as a library listener and starts
 * a load only when the list is empty, and onStop removes the listener. Adapter calls are skipped
 * while the adapter is null, which is the case until createAdapter runs.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppListScreen
        extends BaseRefreshScreen
        implements EntryActions, PageListener, LibraryListener {

    @NonNull
    private final Listener<Entry> entryMenu;
    @NonNull
    private final LibraryRepository libraryRepository = AnalyticsContext.get().libraryRepository;
    @NonNull
    private final List<Entry> entries = new ArrayList<>();
    private final String id;
    @Nullable
    private EntryAdapter adapter;

    public AppListScreen(ToolbarHost host, @NonNull String id) {
        super(host);
        this.id = id;
        this.entryMenu = new Listener<>(new EntryMenuFactory(host));
    }

    private void loadLibrary() {
        // Every load, whether it comes from setLoading or onEntryChanged, goes through this one
        // request built from the screen's id, with the flag always true.
        this.libraryRepository.load(LibraryRequest.of(this.id), true);
    }

    public final void onEntryMenu(@NonNull View anchor, @NonNull Object data) {
        Entry entry = (Entry) data;
        this.entryMenu.add(entry, anchor);
    }

    public final void onError(Content error) {
        if (this.adapter != null) {
            this.adapter.setError(ErrorItems.create(this.activity, error));
            this.adapter.setState(8);
        }
        stopRefreshing();
    }

    public final void onEntrySelected(Entry entry) {
    }

    public final void openEntry(@NonNull Object data) {
        Entry entry = (Entry) data;
        new AppDeepLink.AppBuilder(entry.id).build().open(this.activity, new ActivityRegistry());
    }

    /**
     * Only the first entry whose id matches is removed. TextUtils.equals treats two nulls as
     * equal, so a null id removes the first entry whose id is null. When nothing matches, the list
     * is unchanged but updateEmptyState still runs.
     */
    public final void removeEntry(String entryId) {
        Iterator<Entry> iter = this.entries.iterator();
        while (iter.hasNext()) {
            if (TextUtils.equals(entryId, iter.next().id)) {
                iter.remove();
                break;
            }
        }
        updateEmptyState();
    }

    /**
     * Refills the final list rather than replacing it, so the list object passed to the adapter in
     * createAdapter is the one that changes.
     */
    public final void setEntries(List<Entry> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        stopRefreshing();
        updateEmptyState();
    }

    @Override
    public final void attachTo(SearchFragment searchFragment) {
        // createAdapter must have run before this is called.
        assert this.adapter != null;
        searchFragment.bindState(new ListenerOnlyConfig(this.adapter, this));
    }

    @Override
    protected final void setLoading(boolean refresh) {
        if (this.adapter != null) {
            this.adapter.setState(4);
        }
        loadLibrary();
    }

    /**
     * Any change reloads the whole library, whichever entry id changed.
     */
    public final void onEntryChanged(String entryId) {
        loadLibrary();
    }

    public final boolean onEntryLongClick(@NonNull View anchor, @NonNull Object data) {
        Entry entry = (Entry) data;
        this.entryMenu.add(entry, anchor);
        return true;
    }

    @Override
    public final void onStop() {
        this.libraryRepository.removeListener(this);
    }

    public final void onEntryRemoved(String entryId) {
    }

    @Override
    public final void createAdapter() {
        this.adapter = new EntryAdapter(this, this.entries, this.activity, this);
    }

    @Override
    public final void onStart() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        this.libraryRepository.addListener(this);
        // An empty list starts a load and returns before stopRefreshing is called. A non-empty
        // list is shown as it is, without a new request.
        if (this.entries.isEmpty()) {
            setLoading(false);
            return;
        }
        if (this.adapter != null) {
            this.adapter.setState(1);
        }
        stopRefreshing();
    }

    /**
     * For a non-empty list, when setState(1) returns false, notifyDataSetChanged runs so the new
     * contents are still redrawn. An empty list only sets state 16.
     */
    private void updateEmptyState() {
        if (this.adapter != null) {
            if (this.entries.isEmpty()) {
                this.adapter.setState(16);
            } else if (!this.adapter.setState(1)) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
