/*
 * Binds a header row made of a container and two text views. Every view is resolved by binding
 * index, with no id table. The first binding pass, and each pass after invalidateAll, writes a
 * localized string into the title and into the subtitle. Unlike most of these bindings, this one
 * also has an inflate helper that creates the row from its layout resource through LayoutBinder.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ItemLabHeaderBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  public final android.widget.LinearLayout container;
  // values
  private long dirtyFlags = 0xffffffffffffffffL;


  private final android.widget.TextView subtitle;

  private final android.widget.TextView title;

  private ItemLabHeaderBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // With sViewsWithIds null, all 3 slots are resolved by index alone: container 0, title 1,
    // subtitle 2.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.title = (android.widget.TextView) bindings[1];
    this.title.setTag(null);
    this.subtitle = (android.widget.TextView) bindings[2];
    this.subtitle.setTag(null);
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

      // Runs only on a full refresh because 0x1 is the only bit ever set. Both labels are reloaded
      // then.
      EditTextBindings.setLocalizedText(this.title, "labs.header1");
      EditTextBindings.setLocalizedText(this.subtitle, "labs.header2");
    }
  }

  public static ItemLabHeaderBinding inflate(LayoutInflater inflater, ViewGroup root) {
    // The layout resource id is passed through to LayoutBinder together with the factory it
    // supplies. The returned binding is cast to this class.
    return (ItemLabHeaderBinding)LayoutBinder.inflate(inflater, 2130968914, root, LayoutBinder.getFactory());
  }

  public static ItemLabHeaderBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    if (!"layout/item_lab_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemLabHeaderBinding(bindingComponent, view);
  }

}
