/*
 * Binds the welcome success state from a model. Title, subtitle, detail and action texts go
 * through localized-text binding, and the image, subtitle and detail are shown or hidden according
 * to the model. Taps on the root layout call the presenter with the current model. In dirtyFlags,
 * bit 1 is the presenter, bit 2 the model and bit 4 the full pass. Binding work keys on 0x6, so a
 * new presenter alone changes no view.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

public final class FlowWelcomeSuccessBinding extends ViewDataBinding implements IndexedClickListener.ClickHandler {
    //
    // Included layouts
    //
    private static final IncludedLayouts sIncludes = null;

    //
    // Views with ids
    //
    private static final SparseIntArray sViewsWithIds = null;
    //
    // Views
    //
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView detailView;
    public final ConstraintLayout actionLayout;
    public final AppCompatTextView actionLabel;
    // variables
    private WelcomeSuccessPresenter presenter;
    private WelcomeSuccessModel model;

    //
    // Callbacks
    //
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    private FlowWelcomeSuccessBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // No id table is used, so all seven views come from these slots and each gets
        // setTag(null): action layout 0, action label 1, subtitle 2, detail 3, root 4, image 5 and
        // title 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[4];
        this.rootLayout.setTag(null);
        this.imageView = (AppCompatImageView) bindings[5];
        this.imageView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[6];
        this.titleView.setTag(null);
        this.subtitleView = (AppCompatTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.detailView = (AppCompatTextView) bindings[3];
        this.detailView.setTag(null);
        this.actionLayout = (ConstraintLayout) bindings[0];
        this.actionLayout.setTag(null);
        this.actionLabel = (AppCompatTextView) bindings[1];
        this.actionLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public static FlowWelcomeSuccessBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is a String ID.
        if (!"layout/flow_welcome_activity__success_0".equals(view.getTag())) {
            // A null tag or any other tag throws, and the tag appears in the message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlowWelcomeSuccessBinding(bindingComponent, view);
    }

    @Override
    public final void onItemClick(final int callbackId, final View view) {
        // localize variables for thread safety
        // presenter
        final WelcomeSuccessPresenter presenter = this.presenter;
        // model
        final WelcomeSuccessModel model = this.model;
        // presenter != null
        final boolean presenterJavaLangObjectNull = (presenter) != (null);
        // The model may be null; it is passed to onActionClick as read at tap time, and only a
        // null presenter stops the call.
        if (presenterJavaLangObjectNull) {
            presenter.onActionClick(model);
        }
    }

    public final void setPresenter(WelcomeSuccessPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // The presenter is read only in onItemClick, so executeBindings never tests bit 1.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    public final void setModel(WelcomeSuccessModel Model) {
        this.model = Model;
        synchronized (this) {
            // No updateRegistration call is made here, so the binding picks up model contents only
            // through this setter or invalidateAll.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    protected final boolean a(final int localFieldId, final int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Take the dirty flags and reset them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int modelSubtitleVisibility = 0;
        String modelActionText = null;
        int modelDetailVisibility = 0;
        String modelTitle = null;
        // field accesses
        final WelcomeSuccessModel model = this.model;
        String modelSubtitle = null;
        String modelDetail = null;
        int modelImageVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            final boolean modelImageHidden;
            // A null model leaves all strings null and imageHidden false, which gives a visible
            // image with the subtitle and detail hidden.
            if (model != null) {
                modelActionText = model.getActionText();
                modelTitle = model.getTitle();
                modelSubtitle = model.getSubtitle();
                modelDetail = model.getDetail();
                modelImageHidden = model.isImageHidden();
            } else {
                modelImageHidden = false;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (modelImageHidden) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // modelSubtitle != null
            final boolean modelSubtitleJavaLangObjectNull = (modelSubtitle) != (null);
            // modelDetail != null
            final boolean modelDetailJavaLangObjectNull = (modelDetail) != (null);
            // model.imageHidden ? View.GONE : View.VISIBLE
            modelImageVisibility = modelImageHidden ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x6L) != 0) {
                if (modelSubtitleJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (modelDetailJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // For example, a non-null subtitle with a null detail gives subtitle VISIBLE and
            // detail GONE.
            modelSubtitleVisibility = modelSubtitleJavaLangObjectNull ? View.VISIBLE : View.GONE;
            modelDetailVisibility = modelDetailJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }
        // View Bindings
        if ((dirtyFlags & 0x4L) != 0) {
            // The callback goes on rootLayout (slot 4), and only on the full pass.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Visibility and text are set together, so a hidden subtitle or detail still receives
            // its text, null included.
            this.imageView.setVisibility(modelImageVisibility);
            // Model strings go through the same localized-text call that the other bindings use
            // with fixed keys.
            EditTextBindings.setLocalizedText(this.titleView, modelTitle);
            this.subtitleView.setVisibility(modelSubtitleVisibility);
            EditTextBindings.setLocalizedText(this.subtitleView, modelSubtitle);
            this.detailView.setVisibility(modelDetailVisibility);
            EditTextBindings.setLocalizedText(this.detailView, modelDetail);
            EditTextBindings.setLocalizedText(this.actionLabel, modelActionText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 4 alone passes the 0x6 mask, so the first pass also binds the model,
            // whether or not it is null.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
