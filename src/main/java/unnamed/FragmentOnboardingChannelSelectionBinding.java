/*
 * Binds the onboarding channel-selection layout and configures its title on the first binding
 * pass. The constructor resolves the views by index and then calls invalidateAll. That sets bit
 * 0x8 of the dirty mask, the only bit executeBindings tests, so the title receives its localized
 * text and its click listener once per full invalidation. A tap on the title reaches onItemClick
 * through actionCallback and is forwarded to the listener that setClickListener last stored, or
 * dropped when none is stored. bind is the entry point and refuses any view whose tag does not
 * match this layout's tag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class FragmentOnboardingChannelSelectionBinding extends ViewDataBinding implements
    IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view ids mapped to their binding indexes
    sViewsWithIds = new SparseIntArray();
    // Only these two ids are looked up by id; index 0 (root) and index 1 (title) are resolved by
    // mapBindings without an entry here.
    sViewsWithIds.put(2131755069, 2);
    sViewsWithIds.put(2131755884, 3);
  }
  // views
  private final android.support.constraint.ConstraintLayout rootView;
  // variables
  private android.view.View.OnClickListener clickCallback;
  /**
   * Created in the constructor with this binding as handler and index 1. It is the object attached
   * to the title, so later setClickListener calls change click behaviour without re-attaching
   * anything to the view.
   */
  private final android.view.View.OnClickListener actionCallback;

  public final LinearLayout container;

  public final com.deezer.android.ui.widget.FixedRecyclerView recyclerView;

  // values
  private long dirtyFlags = 0xffffffffffffffffL;

  public final com.deezer.android.ui.widget.MaxWidthTextView title;

  private FragmentOnboardingChannelSelectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Produces a 4-slot array that the casts below index: 0 root, 1 title, 2 and 3 from the id
    // table.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.recyclerView = (com.deezer.android.ui.widget.FixedRecyclerView) bindings[2];
    this.rootView = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.title = (com.deezer.android.ui.widget.MaxWidthTextView) bindings[1];
    this.title.setTag(null);
    this.container = (android.widget.LinearLayout) bindings[3];
    setRootTag(root);
    // listeners
    actionCallback = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so the all-ones initial value is replaced by the single
        // full-refresh bit.
        dirtyFlags = 0x8L;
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
    // Taking the mask and zeroing it under the lock means a setter that runs during this pass
    // marks bits for the next pass instead of having them cleared here.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {

      // The title keeps this same callback, and the callback reads clickCallback at click time, so
      // the title's listener needs setting only on a full refresh.
      this.title.setOnClickListener(actionCallback);
      EditTextBindings.setLocalizedText(this.title, "action.continue.uppercase");
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int arg0, android.view.View callbackArg_0) {
    // localize variables for thread safety
    android.view.View.OnClickListener clickCallback = this.clickCallback;
    // clickCallback != null
    boolean clickCallbackJavaLangObjectNull = false;

    // The field was copied into a local first, so a concurrent setClickListener(null) cannot null
    // it between this check and the call.
    clickCallbackJavaLangObjectNull = (clickCallback) != (null);
    if (clickCallbackJavaLangObjectNull) {
      clickCallback.onClick(callbackArg_0);
    }
  }

    public final void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickCallback = ClickListener;
        synchronized(this) {
            // Bit 0x4 is not among the bits executeBindings tests. The new listener is used from
            // the next click onward because onItemClick reads the field at that time.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

  public static FragmentOnboardingChannelSelectionBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // Calling equals on the literal also copes with a null tag, which then throws here instead of
    // failing with a NullPointerException.
    if (!"layout/fragment_onboarding_channel_selection_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentOnboardingChannelSelectionBinding(bindingComponent, view);
  }

}
