/*
 * Binds the simple list fragment layout: the toolbar, the swipe-refresh container, the recycler
 * view, the floating action button and the empty-state stub. The class has no variables or fixed
 * texts to apply, so executeBindings only clears the dirty mask. invalidateAll still sets a bit so
 * that hasPendingBindings reports work until that first empty pass has run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class FragmentSimpleListBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view ids mapped to their binding indexes
    sViewsWithIds = new SparseIntArray();
    // The five entries map ids to binding indexes 1 to 5. Index 0, the root, is resolved without
    // an entry.
    sViewsWithIds.put(2131755450, 1);
    sViewsWithIds.put(2131755121, 2);
    sViewsWithIds.put(2131755069, 3);
    sViewsWithIds.put(2131755053, 4);
    sViewsWithIds.put(2131755055, 5);
  }
  // views
  private final android.support.design.widget.CoordinatorLayout rootView;
  // values
  private long dirtyFlags = 0xffffffffffffffffL;

  public final com.deezer.android.ui.recyclerview.widget.AdaptedFloatingActionButton fab;

  public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;

  public final android.support.v7.widget.ViewStubCompat emptyStub;
  public final android.view.View emptyView;

  public final com.deezer.android.ui.widget.FixedRecyclerView recyclerView;

  public final com.deezer.android.ui.actionbar.BaseToolbar toolbar;

  private FragmentSimpleListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Creates 6 slots. emptyView and rootView below both read slot 0, so both name the root view.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.fab = (com.deezer.android.ui.recyclerview.widget.AdaptedFloatingActionButton) bindings[4];
    this.emptyStub = (android.support.v7.widget.ViewStubCompat) bindings[5];
    this.emptyView = (android.view.View) bindings[0];
    this.emptyView.setTag(null);
    this.recyclerView = (com.deezer.android.ui.widget.FixedRecyclerView) bindings[3];
    this.rootView = (android.support.design.widget.CoordinatorLayout) bindings[0];
    this.rootView.setTag(null);
    this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
    this.toolbar = (com.deezer.android.ui.actionbar.BaseToolbar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets the single full-refresh bit in place of the initial all-ones value.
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
    // Nothing is bound, so the mask is only cleared. Clearing it under the lock makes
    // hasPendingBindings report false afterwards.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  public static FragmentSimpleListBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // Only views tagged for this layout are accepted. Any other view throws before the
    // constructor's casts run.
    if (!"layout/fragment_simple_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentSimpleListBinding(bindingComponent, view);
  }

}
