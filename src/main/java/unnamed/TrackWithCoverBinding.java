/*
 * Binds a single TrackWithCoverItemView to an observable TrackWithCoverViewModel, pushing its
 * track, cover transformations, track state, position and callback into the view. setViewModel()
 * registers the model in slot 0, and onChangeFlag() turns each property id the model reports into
 * its own dirty bit. executeBindings() takes a snapshot of the bits, reads each model field only
 * when a mask containing its bit matches, and calls the matching static bind method. Bit 1 means a
 * new model and 0x40 a full rebind, and both are part of every mask.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.deezer.android.ui.recyclerview.widget.items.TrackWithCoverItemView;

public final class TrackWithCoverBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public final TrackWithCoverItemView trackView;
    private TrackWithCoverViewModel viewModel;
    /**
     * All bits stay set until the constructor narrows them to 0x40.
     */
    private long dirtyFlags = -1L;

    private TrackWithCoverBinding(DataBindingComponent component, View view) {
        // One observable slot is reserved, slot 0, used by setViewModel().
        super(component, view, 1);
        // The root itself is the only view, so the array has a single slot.
        Object[] views = mapBindings(component, view, 1, sIncludes, sViewsWithIds);
        trackView = (TrackWithCoverItemView) views[0];
        trackView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static TrackWithCoverBinding bind(View view, DataBindingComponent component) {
        if (!"layout/brick__track_with_cover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TrackWithCoverBinding(component, view);
    }

    /**
     * Id 0 marks the whole model (bit 1), 39 marks bit 2, 14 bit 4, 20 bit 8, 33 bit 0x10 and 9
     * bit 0x20. From the masks in executeBindings(), bit 2 feeds the track bindings, 4 the cover,
     * 8 the track state, 0x10 the position and 0x20 the callback. Unknown ids return false.
     */
    private boolean onChangeFlag(int flag) {
        switch (flag) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            case 9:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            case 14:
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            case 20:
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                return true;
            case 33:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            case 39:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(TrackWithCoverViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean a(int index, int flag) {
        switch (index) {
            case 0:
                return onChangeFlag(flag);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        int position = 0;
        BitmapTransformation[] transformations = null;
        int positionNext = 0;
        int nextPosition = 0;
        BitmapTransformation[] transformationsNext = null;
        Track track = null;
        Track trackNext = null;
        TrackActionHandler callback = null;
        TrackActionHandler callbackNext = null;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TrackWithCoverViewModel viewModel = this.viewModel;
        // each mask combines the view-model bit with the bits of the properties the value depends on
        if ((0x7fL & flags) != 0L) {
            if ((0x4bL & flags) != 0L) {
                if (viewModel != null) {
                    nextPosition = viewModel.trackState;
                }
            }
            // positionNext keeps the track state for bindTrackState() before nextPosition is
            // reused for the position.
            positionNext = nextPosition;
            if ((0x51L & flags) != 0L) {
                if (viewModel != null) {
                    nextPosition = viewModel.position;
                }
            }
            transformationsNext = transformations;
            if ((0x47L & flags) != 0L) {
                if (viewModel != null) {
                    transformationsNext = viewModel.coverTransformations.get();
                }
            }
            trackNext = track;
            if ((0x4fL & flags) != 0L) {
                if (viewModel != null) {
                    trackNext = viewModel.track;
                }
            }
            callbackNext = callback;
            if ((0x61L & flags) != 0L) {
                if (viewModel != null) {
                    callbackNext = viewModel.callback;
                }
            }
            transformations = transformationsNext;
            position = nextPosition;
            track = trackNext;
            callback = callbackNext;
        }
        // Example: the model reports id 33, so flags is 0x10. Of the binding masks only 0x51
        // contains 0x10, so bindPosition() is the sole call in this pass.
        if ((0x51L & flags) != 0L) {
            TrackWithCoverItemView.bindPosition(this.trackView, position);
        }
        if ((0x43L & flags) != 0L) {
            TrackWithCoverItemView.bindTrack(this.trackView, track);
        }
        if ((0x61L & flags) != 0L) {
            this.trackView.setTrackCallback(callback);
        }
        // The cover binding takes the track as well, so it reruns on a track change (bit 2) as
        // well as on a transformation change (bit 4).
        if ((0x47L & flags) != 0L) {
            TrackWithCoverItemView.bindCover(this.trackView, track, transformations);
        }
        // bindTrackState() also receives the track, so its mask 0x4b adds bit 2 to the track-state
        // bit 8.
        if ((0x4bL & flags) != 0L) {
            TrackWithCoverItemView.bindTrackState(this.trackView, track, positionNext);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is included in every mask of executeBindings(), so it forces all five bindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }
}
