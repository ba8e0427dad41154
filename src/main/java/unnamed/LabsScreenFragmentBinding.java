/*
 * Binds the labs screen layout: a collapsing toolbar with a backdrop image, a toolbar and a
 * recycler view. The only value bound is the collapsing toolbar's title, which is fetched through
 * Strings.get and set on each full refresh. The other views are exposed as public fields for the
 * fragment to configure.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class LabsScreenFragmentBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view ids mapped to their binding indexes
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131755636, 2);
    sViewsWithIds.put(2131755450, 3);
    sViewsWithIds.put(2131756135, 4);
  }
  // views
  private final android.support.design.widget.CoordinatorLayout rootView;
  // values
  private long dirtyFlags = 0xffffffffffffffffL;
  public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;

  public final android.widget.ImageView backdrop;

  public final android.support.v7.widget.RecyclerView recyclerView;

  public final android.support.v7.widget.Toolbar toolbar;

  private LabsScreenFragmentBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Creates 5 slots: root 0, collapsing toolbar 1, then backdrop, toolbar and recycler view at 2
    // to 4 through the id table.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.backdrop = (android.widget.ImageView) bindings[2];
    // Only the views that are bound or form the root have their tags cleared. The views found by
    // id keep theirs.
    this.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
    this.collapsingToolbar.setTag(null);
    this.rootView = (android.support.design.widget.CoordinatorLayout) bindings[0];
    this.rootView.setTag(null);
    this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x1L) != 0) {

      // Uses setTitle on the collapsing toolbar instead of a text view helper, with the string
      // fetched through Strings.get.
      this.collapsingToolbar.setTitle(Strings.get("title.labs"));
    }
  }

  public static LabsScreenFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // A mismatched or null tag throws here instead of failing later in the constructor's casts.
    if (!"layout/labs_screen_fragment_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LabsScreenFragmentBinding(bindingComponent, view);
  }

}
