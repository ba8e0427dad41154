/*
 * Binds the onboarding welcome layout. A user name is formatted into the message, and the continue
 * button forwards taps to a caller-supplied listener. Each setter stores its value, ORs its own
 * bit into the dirty mask, notifies observers and requests a rebind. executeBindings then
 * re-applies only the views whose bits are set: bit 0x2 for the user name and bit 0x4 for a full
 * refresh. The button's listener and text and the headline's text are set only on a full refresh.
 * The message is recomputed whenever the name changes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class FragmentOnboardingWelcomeBinding extends ViewDataBinding implements
    IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view id mapped to its binding index
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131755973, 4);
  }

  public final android.support.v7.widget.AppCompatTextView headline;

  public final android.support.v7.widget.AppCompatImageView image;
  public final android.support.v7.widget.AppCompatTextView message;
  public final com.deezer.android.ui.widget.MaxWidthTextView button;
  // views
  private final android.support.constraint.ConstraintLayout rootView;
  // variables
  private android.view.View.OnClickListener clickListener;
  private String userName;
  /**
   * Created once in the constructor with index 1 and attached to the button. Taps are then routed
   * to onItemClick, which reads clickListener when the tap happens.
   */
  private final android.view.View.OnClickListener buttonCallback;

  // values
  private long dirtyFlags = 0xffffffffffffffffL;

  /**
   * The mapBindings call below resolves 5 views: root at 0, message 1, headline 2, button 3, and
   * the image at 4 through the id table.
   */
  private FragmentOnboardingWelcomeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.rootView = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.message = (android.support.v7.widget.AppCompatTextView) bindings[1];
    this.message.setTag(null);
    this.button = (com.deezer.android.ui.widget.MaxWidthTextView) bindings[3];
    this.button.setTag(null);
    this.headline = (android.support.v7.widget.AppCompatTextView) bindings[2];
    this.headline.setTag(null);
    this.image = (android.support.v7.widget.AppCompatImageView) bindings[4];
    setRootTag(root);
    // listeners
    buttonCallback = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 sets only the full-refresh bit. Because 0x4 is inside mask 0x6, a full
        // refresh also re-formats the message.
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
    java.lang.CharSequence headerText = null;
    java.lang.String userName = this.userName;

    // Mask 0x6 covers a name change (0x2) and a full refresh (0x4). For example, setUserName alone
    // leaves 0x2: 0x2 & 0x6 is non-zero, so the message is rebuilt, while 0x2 & 0x4 is zero, so
    // the block below that sets the button and headline is skipped.
    if ((dirtyFlags & 0x6L) != 0) {

      // greeting with the user name filled in
      headerText = Strings.format("onboarding.header.seeyou", new String[] {userName});
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

      // Goes through setTextIfChanged, so a rebind that produces the same greeting leaves the
      // view's text as it is.
      TextViewBindings.setTextIfChanged(this.message, headerText);
    }
    // These three writes depend on nothing variable, so they run only on a full refresh.
    if ((dirtyFlags & 0x4L) != 0) {

      this.button.setOnClickListener(buttonCallback);
      TextViewBindings.setTextIfChanged(this.button, Strings.get("action.letgo.uppercase"));
      EditTextBindings.setLocalizedText(this.headline, "onboarding.text.createFlow");
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int arg0, android.view.View callbackArg_0) {
    // localize variables for thread safety
    android.view.View.OnClickListener clickListener = this.clickListener;
    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;

    // The local copy keeps the null check and the call on the same reference even if
    // setClickListener runs concurrently.
    clickListenerJavaLangObjectNull = (clickListener) != (null);
    if (clickListenerJavaLangObjectNull) {
      clickListener.onClick(callbackArg_0);
    }
  }
  // setters

    public final void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is not among the bits executeBindings tests. The stored listener is picked
            // up by onItemClick at the next tap.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public final void setUserName(String UserName) {
        this.userName = UserName;
        synchronized(this) {
            // This marks only the name bit, so the next pass rebuilds the message without
            // re-applying the button and the headline.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

  public static FragmentOnboardingWelcomeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
    // The tag comparison guards the index-based casts in the constructor against a view from a
    // different layout.
    if (!"layout/fragment_onboarding_welcome_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentOnboardingWelcomeBinding(bindingComponent, view);
  }

}
