/*
 * Binds an end-of-trial dialog layout to a model object and a click handler. bind() checks the
 * root tag and builds the binding, whose constructor takes the seven views out of the inflated
 * tree and wires two IndexedClickListener instances back into onItemClick(). setModel() and
 * setHandler() record a dirty bit and request a rebind. executeBindings() later takes a snapshot
 * of the bits and copies the model's texts and title visibility into the views. Bit 1 stands for
 * the model, bit 2 for the handler and bit 4 for a full rebind, and the model is observed through
 * slot 0, so its own change notifications reach a() and onChangeModel().
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

public final class EndOfTrialDialogBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression, located by resource id and stored at slots 5 and 6 of the
     * views array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    public final View divider;
    public final ImageView imageView;
    public final TextView messageView;
    public final TextView primaryButton;
    public final TextView titleView;
    public final TextView secondaryButton;
    private final ConstraintLayout rootLayout;
    private final OnClickListener primaryClickListener;
    private final OnClickListener secondaryClickListener;
    private EndOfTrialHandler handler;
    private EndOfTrialModel model;
    /**
     * Starts with every bit set, so hasPendingBindings() is true before the constructor's
     * invalidateAll() narrows it to the full-rebind bit 4.
     */
    private long dirtyFlags = -1L;

    private EndOfTrialDialogBinding(DataBindingComponent component, View view) {
        // The 1 reserves one observable slot, used as slot 0 by updateRegistration() in
        // setModel().
        super(component, view, 1);
        Object[] views = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        // Slots 0 to 4 hold the views that have binding expressions, and each one's tag is cleared
        // once it is captured.
        titleView = (TextView) views[2];
        titleView.setTag(null);
        imageView = (ImageView) views[5];
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        divider = (View) views[6];
        primaryButton = (TextView) views[3];
        primaryButton.setTag(null);
        messageView = (TextView) views[1];
        messageView.setTag(null);
        secondaryButton = (TextView) views[4];
        secondaryButton.setTag(null);
        setRootTag(view);
        // Each listener carries its own index, 1 or 2, which onItemClick() uses to tell the two
        // buttons apart.
        primaryClickListener = new IndexedClickListener(this, 1);
        secondaryClickListener = new IndexedClickListener(this, 2);
        // Schedules the first pass, so the views show the current null model and get their click
        // listeners.
        invalidateAll();
    }

    public static EndOfTrialDialogBinding bind(View view, DataBindingComponent component) {
        // A view from any other layout, or one with no tag at all, fails this equals check and
        // makes bind() throw.
        if (!"layout/dialog_fragment_end_of_trial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EndOfTrialDialogBinding(component, view);
    }

    /**
     * Only property id 0 from the observed model marks bit 1; any other id sets nothing and
     * returns false, so it causes no rebind.
     */
    private boolean onChangeModel(int index) {
        switch (index) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onItemClick(int index, View view) {
        // Index 1 is the primary button and 2 the secondary, matching the listeners made in the
        // constructor. The handler is read at click time, so a click while no handler is set does
        // nothing.
        switch (index) {
            case 1:
                EndOfTrialHandler handler = this.handler;
                boolean flags = handler != null;
                if (flags) {
                    handler.onPrimaryButtonClick();
                }
                break;
            case 2:
                handler = this.handler;
                flags = handler != null;
                if (flags) {
                    handler.onSecondaryButtonClick();
                }
                break;
        }
    }

    public void setHandler(EndOfTrialHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 2 is set for the handler, yet no branch of executeBindings() tests it, because the listeners
            // look the handler up at click time.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setModel(EndOfTrialModel model) {
        // Registering the new model in slot 0 means its later change notifications arrive in a()
        // with index 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean a(int index, int flag) {
        switch (index) {
            case 0:
                return onChangeModel(flag);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        CharSequence message = null;
        int titleVisibility = 0;
        CharSequence title = null;
        CharSequence secondaryButtonText = null;
        CharSequence primaryButtonText = null;
        long flags;
        synchronized (this) {
            // The bits are read and cleared together under the lock, so a setter running during
            // this pass marks work for the next pass instead of having it lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean titleVisible = false;
        EndOfTrialModel model = this.model;
        // Mask 5 is bit 1 (model) or bit 4 (full rebind). With a null model every text stays null
        // and titleVisible stays false, so the title is hidden.
        if ((flags & 5L) != 0L) {
            if (model != null) {
                message = model.message;
                title = model.title;
                primaryButtonText = model.primaryButtonText;
                secondaryButtonText = model.secondaryButtonText;
                titleVisible = model.titleVisible;
            }
            if ((flags & 5L) != 0L) {
                if (titleVisible) {
                    flags |= 16L;
                } else {
                    flags |= 8L;
                }
            }
            // the title is gone unless the model asks to show it
            if (!titleVisible) {
                titleVisibility = 8;
            }
        }
        // Example: setModel() with titleVisible true leaves flags at 1, and 1 & 5 is nonzero, so
        // all four texts are written and the title gets visibility 0, shown.
        if ((flags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.primaryButton, primaryButtonText);
            TextViewBindingAdapter.setText(this.messageView, message);
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryButtonText);
        }
        // Only bit 4 attaches the listeners, so this runs on the first pass and after
        // invalidateAll(), not on model or handler changes.
        if ((flags & 4L) != 0L) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since bit 4 already covers everything that bits 1 and 2
            // would trigger.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set, including the initial all-ones value, counts as pending work.
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }
}
