/*
 * A base RecyclerView adapter that can redraw rows either by the item they show or by an item key.
 * refreshItem scans the attached child views and notifies each one whose holder is bound to the
 * item. A PositionTracker records, for each key from getItemKey, the positions bound under it.
 * bindViewHolder adds positions to it and onRecycled removes them, returning empty groups to a
 * pool. The tracker is also registered as a data observer while the adapter is attached.
 * refreshItems notifies every position recorded for a key.
 */
package unnamed;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter.ViewHolder>
        extends RecyclerAdapter<VH> implements TrackEventOwner {
    private static final String TAG = BaseRecyclerAdapter.class.getSimpleName();
    /**
     * Records the bound positions for each key, and is registered as the adapter data observer
     * between attach and detach.
     */
    private PositionTracker observer = new PositionTracker();
    /**
     * Set on attach and cleared on detach. refreshItem does nothing while it is null, but
     * scrollToTop expects it to be set.
     */
    public RecyclerView recyclerView;

    @UiThread
    public final void refreshItem(@Nullable Object item, @Nullable Object changePayload) {
        // Skips the work when there is no item, no attached RecyclerView, or a layout in progress,
        // because RecyclerView does not accept change notifications while it computes layout.
        if ((item != null) && (this.recyclerView != null) && (!this.recyclerView.isComputingLayout())) {
            RecyclerView recyclerView = this.recyclerView;
            int childCount = recyclerView.getChildCount();
            // Only attached children are checked, so rows that are off screen get no notification.
            // If two visible rows are bound to the same item, both are notified.
            for (int i = 0; i < childCount; i++) {
                ViewHolder viewHolder = (ViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if ((viewHolder != null) && (ViewCompat.isAttachedToWindow(viewHolder.itemView)) && (viewHolder.isBoundTo(item))) {
                    notifyItemChanged(viewHolder.getAdapterPosition(), changePayload);
                }
            }
        }
    }

    /** The player's state of some content redraws the rows bound to it, with the state as payload. */
    @Override
    public void onItemStateChanged(TrackItem item, int state) {
        refreshItem(item, state);
    }

    @UiThread
    public final void refreshItems(@NonNull String itemType, Object changePayload) {
        PositionTracker tracker = this.observer;
        PositionGroup currentItemType = tracker.entries.get(itemType);
        int[] items;

        // A key with no group falls back to the shared empty array, so nothing is notified.
        if (currentItemType == null) {
            items = PositionTracker.EMPTY_INTS;
        } else {
            items = currentItemType.getKeys();
        }

        if (items.length != 0) {
            int length = items.length;
            for (int i = 0; i < length; i++) {
                // For example, positions 2 and 5 recorded under a key lead to notifyItemChanged(2,
                // payload) and notifyItemChanged(5, payload).
                notifyItemChanged(items[i], changePayload);
            }
        }
    }

    public void bindViewHolder(VH viewHolder, int position, List<Object> payloads) {
        viewHolder.getItemViewType();
        String itemType = getItemKey(position);
        // Positions are tracked only when getItemKey returns a key. The default returns null, so
        // nothing is tracked unless a subclass overrides it.
        if (itemType != null) {
            PositionTracker tracker = this.observer;

            PositionGroup currentItemType = tracker.entries.get(itemType);
            if (currentItemType == null) {
                // Reuses a group from the pool when one is available and creates one otherwise.
                currentItemType = tracker.pool.acquire();
                if (currentItemType == null) {
                    currentItemType = PositionGroup.create();
                }
                tracker.entries.put(itemType, currentItemType);
            }

            currentItemType.addChild(position);
        }
    }

    @CallSuper
    public void onRecycled(VH viewHolder) {
        super.onViewRecycled(viewHolder);

        int adapterPosition = viewHolder.getAdapterPosition();
        // A holder with position -1 is no longer tied to an adapter position, so there is nothing
        // to remove.
        if (adapterPosition != -1) {
            viewHolder.getItemViewType();
            String itemType = getItemKey(adapterPosition);

            if (itemType != null) {
                PositionTracker tracker = this.observer;
                PositionGroup currentItemType = tracker.entries.get(itemType);

                if (currentItemType == null) {
                    DebugLog.warning();
                    return;
                }
                currentItemType.children.remove(adapterPosition);
                currentItemType.cachedKeys = null;

                // Once its last position is removed, the group is dropped from entries and
                // released to the pool for bindViewHolder to reuse.
                if (currentItemType.isEmpty()) {
                    tracker.entries.remove(itemType);
                    tracker.pool.release(currentItemType);
                }
            }
        }
    }

    protected String getItemKey(int position) {
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Registration can throw IllegalStateException, for example when the observer is already
        // registered. The exception is logged and not rethrown.
        try {
            registerAdapterDataObserver(this.observer);
        } catch (IllegalStateException localIllegalStateException) {
            DebugLog.error();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        this.recyclerView = null;
        try {
            // Unregistering an observer that is not registered throws IllegalStateException, which
            // is logged in the same way.
            unregisterAdapterDataObserver(this.observer);
        } catch (IllegalStateException localIllegalStateException) {
            DebugLog.error();
        }
    }

    public final void scrollToTop() {
        this.recyclerView.scrollToPosition(0);
    }

    public void onBindViewHolder(VH holder, int position) {
        // Binding goes through the payload overload, so reaching this one reports an assertion
        // failure.
        DebugLog.assertFailed();
    }

    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        bindViewHolder(holder, position, payloads);
    }

    public boolean onFailedToRecycleView(VH holder) {
        return ViewHolder.shouldRecycleOnFailure();
    }

    @Override
    @CallSuper
    public void onViewRecycled(VH holder) {
        // Recycling goes through onRecycled, which removes the holder's position from the tracker.
        onRecycled(holder);
    }

    /**
     * Row holder of these adapters. It knows the item it shows, so {@link #refreshItem} can find
     * the rows of an item; subclasses set {@link #boundItem} when they bind one.
     */
    public static class ViewHolder extends unnamed.ViewHolder<Object> {
        @Nullable
        protected Object boundItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public boolean isBoundTo(@Nullable Object item) {
            return this.boundItem != null && this.boundItem.equals(item);
        }

        /**
         * A row that could not be recycled (its view is still animating) is dropped rather than
         * reused, so it never shows a half-finished state.
         */
        public static boolean shouldRecycleOnFailure() {
            return false;
        }
    }
}
