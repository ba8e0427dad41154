/*
 * Binds one search-history row. The item's text goes into a text view, and a tap on the row
 * reports that text to a handler. setItem and setHandler store their values and OR in bits 0x2 and
 * 0x1, and invalidateAll sets bit 0x4. executeBindings rewrites the text when the item or a full
 * refresh is pending, and attaches the row's click callback only on a full refresh. Clicks read
 * the handler and the item when they happen, so replacing either one needs no re-attaching.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class ListItemSearchHistoryBinding extends ViewDataBinding implements
    IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  private final android.widget.LinearLayout root;
  // variables
  private final android.view.View.OnClickListener clickListener;
  /**
   * Its text is shown by the row and passed to the handler on a click. A null item leaves the text
   * null and makes clicks do nothing.
   */
  private SearchHistoryItem item;
  private SearchHistoryHandler handler;
  // values
  private long dirtyFlags = 0xffffffffffffffffL;

  private final TextView text;

  private ListItemSearchHistoryBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    this.text = (TextView) bindings[1];
    this.text.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Full refresh sets bit 0x4, which lies in both masks that executeBindings tests, so it
        // attaches the listener and also refreshes the text.
        dirtyFlags = 0x4L;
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
    SearchHistoryItem item = this.item;
    java.lang.String itemText = null;

    // Mask 0x6 covers a new item (0x2) or a full refresh (0x4). A handler change (0x1) alone does
    // not touch the text.
    if ((dirtyFlags & 0x6L) != 0) {




      // With no item, itemText stays null and the text view is set to null below.
      if (item != null) {
        // read item.text
        itemText = item.text;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {

      // The listener object never changes, so attaching it once per full refresh is enough.
      this.root.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindings.setTextIfChanged(this.text, itemText);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int arg0, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // item
    SearchHistoryItem item = this.item;
    // handler
    SearchHistoryHandler handler = this.handler;
    // handler != null
    boolean handlerJavaLangObjectNull = false;
    // item != null
    boolean itemJavaLangObjectNull = false;



    // Both fields were copied into locals above. A click does nothing unless a handler and an item
    // are both set at the time of the tap.
    handlerJavaLangObjectNull = (handler) != (null);
    if (handlerJavaLangObjectNull) {



      itemJavaLangObjectNull = (item) != (null);
      if (itemJavaLangObjectNull) {


        // Passes the item's text field, not the row's displayed text. The two differ only until a
        // pending rebind runs.
        handler.onHistoryItemClick(item.text);
      }
    }
  }
  // setters

    public final void setHandler(SearchHistoryHandler handler) {
        this.handler = handler;
        synchronized(this) {
            // Bit 0x1 is in neither mask used by executeBindings. The handler is read only when a
            // click happens.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public final void setItem(SearchHistoryItem item) {
        this.item = item;
        synchronized(this) {
            // This marks the text for refresh on the next pass. Clicks use the new item
            // immediately, because onItemClick reads the field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

  public static ListItemSearchHistoryBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    if (!"layout/list_item_search_history_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ListItemSearchHistoryBinding(bindingComponent, view);
  }

}
