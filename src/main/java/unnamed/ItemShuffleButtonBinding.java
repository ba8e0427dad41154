/*
 * Binds a shuffle row made of a root layout, a title and a play button. The only bound value is
 * the title's localized text, which is written on the first pass and after each invalidateAll. The
 * play button is exposed for callers to configure; this class does not configure it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class ItemShuffleButtonBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view id mapped to its binding index
    sViewsWithIds = new SparseIntArray();
    // Only the play button, at index 2, is found by id. The root (0) and the title (1) are
    // resolved by index.
    sViewsWithIds.put(2131756129, 2);
  }
  // views
  public final com.deezer.android.ui.widget.PlayButton playButton;
  public final android.widget.RelativeLayout root;
  // values
  private long dirtyFlags = 0xffffffffffffffffL;

  public final android.support.v7.widget.AppCompatTextView title;

  private ItemShuffleButtonBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Resolves 3 slots. The constructor parameter root is the view passed to bind; the field root
    // is slot 0 of this array.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    // views
    this.playButton = (com.deezer.android.ui.widget.PlayButton) bindings[2];
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.title = (android.support.v7.widget.AppCompatTextView) bindings[1];
    this.title.setTag(null);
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

      // The title text depends only on the full-refresh bit 0x1.
      EditTextBindings.setLocalizedText(this.title, "title.shuffleplay");
    }
  }

  public static ItemShuffleButtonBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // Guards the casts above by requiring the view's tag to match this layout's tag.
    if (!"layout/item_shuffle_button_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemShuffleButtonBinding(bindingComponent, view);
  }

}
