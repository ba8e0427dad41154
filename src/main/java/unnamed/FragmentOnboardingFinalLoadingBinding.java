/*
 * Binds the final onboarding loading layout. After the views are resolved, the first binding pass
 * writes localized strings into the title and the subtitle. The class has no variables or observed
 * fields, so invalidateAll is the only source of a dirty bit. Each full invalidation therefore
 * re-applies both texts, and nothing else ever changes what is shown.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class FragmentOnboardingFinalLoadingBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view ids mapped to their binding indexes
    sViewsWithIds = new SparseIntArray();
    // The image and the progress bar are found by these ids at indexes 3 and 4. Indexes 1 and 2
    // (title, subtitle) are resolved without an id entry.
    sViewsWithIds.put(2131755971, 3);
    sViewsWithIds.put(2131755972, 4);
  }
  // views
  private final com.deezer.android.ui.widget.MaxWidthLinearLayout rootView;
  // values
  private long dirtyFlags = 0xffffffffffffffffL;

  public final android.support.v7.widget.AppCompatImageView image;

  private final android.support.v7.widget.AppCompatTextView subtitle;

  public final android.support.v7.widget.AppCompatTextView title;

  public final com.deezer.android.ui.widget.CircleProgressBarLayout progressBar;

  private FragmentOnboardingFinalLoadingBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Creates 5 slots, one per view cast below. Only the views that executeBindings writes to,
    // plus the root, have their tags cleared.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.rootView = (com.deezer.android.ui.widget.MaxWidthLinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.subtitle = (android.support.v7.widget.AppCompatTextView) bindings[2];
    this.subtitle.setTag(null);
    this.image = (android.support.v7.widget.AppCompatImageView) bindings[4];
    this.progressBar = (com.deezer.android.ui.widget.CircleProgressBarLayout) bindings[3];
    this.title = (android.support.v7.widget.AppCompatTextView) bindings[1];
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the single dirty bit here. Replacing the initial all-ones mask with it keeps
        // hasPendingBindings true until the first pass runs.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId) {
    return false;
  }
  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the same lock that invalidateAll uses, so an
    // invalidation racing with this pass is not lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x1L) != 0) {

      // Both texts depend only on the full-refresh bit, so they are set again on each
      // invalidateAll, not once per view.
      EditTextBindings.setLocalizedText(this.subtitle, "onboarding.text.personalrecommendations");
      EditTextBindings.setLocalizedText(this.title, "onboarding.header.awesome");
    }
  }

  public static FragmentOnboardingFinalLoadingBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // Rejects a view inflated from any other layout before the constructor's casts could fail.
    if (!"layout/fragment_onboarding_final_loading_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentOnboardingFinalLoadingBinding(bindingComponent, view);
  }

}
