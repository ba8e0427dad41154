/*
 * Binds a logout confirmation dialog whose two labels and two buttons show fixed localized strings
 * looked up by key. There are no variables and no observed objects. The constructor captures the
 * five views and calls invalidateAll(), which sets bit 1, and the next executeBindings() writes
 * the four texts. Later passes do nothing unless invalidateAll() sets bit 1 again.
 */
package unnamed;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public final class MsisdnLogoutDialogBinding extends ViewDataBinding {

        private static final IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;

        static {
            // No view is looked up by resource id; all five carry binding tags, which the
            // constructor clears.
            sViewsWithIds = null;
        }

        public final AppCompatButton undoButton;
        public final AppCompatButton continueButton;
        private final AppCompatTextView questionText;
        private final AppCompatTextView warningText;
        private final FrameLayout rootLayout;
        /**
         * All bits stay set until invalidateAll() in the constructor replaces them with 1.
         */
        private long dirtyFlags = -1L;

        private MsisdnLogoutDialogBinding(DataBindingComponent component, View view) {
            super(component, view, 0);
            Object[] views = mapBindings(component, view, 5, sIncludes, sViewsWithIds);
            undoButton = (AppCompatButton) views[3];
            undoButton.setTag(null);
            rootLayout = (FrameLayout) views[0];
            rootLayout.setTag(null);
            questionText = (AppCompatTextView) views[1];
            questionText.setTag(null);
            warningText = (AppCompatTextView) views[2];
            warningText.setTag(null);
            continueButton = (AppCompatButton) views[4];
            continueButton.setTag(null);
            setRootTag(view);
            invalidateAll();
        }

        public static MsisdnLogoutDialogBinding bind(View view, DataBindingComponent component) {
            // A view without this layout's tag string, including an untagged one, makes bind()
            // throw.
            if (!"layout/dialog_msisdn_logout_confirmation_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new MsisdnLogoutDialogBinding(component, view);
        }

        @Override
        protected boolean a(int index, int flag) {
            return false;
        }

        @Override
        protected void executeBindings() {
            long flags;
            synchronized (this) {
                flags = this.dirtyFlags;
                this.dirtyFlags = 0L;
            }
            // Bit 1 is the only bit this class ever sets, so each pass after an invalidation
            // rewrites all four strings.
            if ((flags & 0x1) != 0L) {
                EditTextBindings.setLocalizedText(this.undoButton, "action.undo.uppercase");
                EditTextBindings.setLocalizedText(this.questionText, "telcoasso.askforconfirmation");
                EditTextBindings.setLocalizedText(this.warningText, "telcoasso.deleteaccount.warning");
                EditTextBindings.setLocalizedText(this.continueButton, "action.continue.uppercase");
            }
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                dirtyFlags = 0x1L;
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
