/*
 * Binds the onboarding artist-picking screen, which nests an included stack binding. It also
 * observes an ArtistItem and shows the swipe button or the swipe hint according to the item's
 * state. Setters and observed field changes OR bits into mDirtyFlags. executeBindings snapshots
 * the mask, reads only the item fields whose bits are set, writes the affected views and pushes
 * the item and the handler into the stack binding. Full invalidation and the pending check both
 * extend to that stack binding, and the included binding's own pass runs last. A tap on the swipe
 * button is forwarded to the handler through onItemClick.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class OnboardingPickArtistsBinding2 extends OnboardingPickArtistsBaseBinding implements
    IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final android.support.constraint.ConstraintLayout mboundView0;
  private final android.view.View.OnClickListener mCallback2;
  /**
   * -1L has every bit set until the constructor's invalidateAll replaces it with 0x40, the
   * full-refresh bit.
   */
  private long mDirtyFlags = -1L;
  
  static {
    // Reserves 6 binding slots. Slot 5, inside the view at slot 4, is filled with the binding of
    // the layout named in the call below.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // the central block layout is included at binding index 5 inside the view at index 4
    sIncludes.setIncludes(4, 
        new String[] {"onboarding_pick_artists_central_block"},
        new int[] {5},
        new int[] {2130969022});
    sViewsWithIds = null;
  }
  
  public OnboardingPickArtistsBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private OnboardingPickArtistsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The parent constructor receives the included binding from slot 5 and four views from slots
      // 1 to 4. The root at slot 0 is kept here as mboundView0.
      super(bindingComponent, root, (OnboardingStackBinding) bindings[5]
          , (com.deezer.android.ui.widget.MaxWidthTextView) bindings[3]
          , (android.support.constraint.ConstraintLayout) bindings[4]
          , (android.support.v7.widget.AppCompatTextView) bindings[2]
          , (android.support.v7.widget.AppCompatTextView) bindings[1]
          );
      this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.swipeButton.setTag(null);
      this.contentLayout.setTag(null);
      this.swipeText.setTag(null);
      this.headerText.setTag(null);
      setRootTag(root);
      // listeners
      mCallback2 = new IndexedClickListener(this, 1);
      invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
      synchronized(this) {
              // Assigns 0x40, which lies in every mask that executeBindings tests, so the next
              // pass recomputes and rewrites everything.
              mDirtyFlags = 0x40L;
      }
      // Invalidating the included binding as well keeps its views in step with a full refresh of
      // this one.
      stackBinding.invalidateAll();
      requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      // Pending work in the included binding counts as pending for this binding, even when its own
      // mask is zero.
      if (stackBinding.hasPendingBindings()) {
          return true;
      }
      return false;
  }
  
  @Override
  protected final boolean onFieldChange(int localFieldId, int fieldId) {
      // Local field 0 is the ArtistItem registered by setArtistItem through updateRegistration(0,
      // …). Changes from any other local field id make no change here and return false.
      switch (localFieldId) {
          case 0 :
              return onChangeViewModel(fieldId);
          case 1 :
              return onChangeModel(fieldId);
      }
      return false;
  }
  /**
   * Maps each observed field id of the item to the dirty bit of what it drives: 12 to 0x8
   * (visibility), 10 to 0x10 (enabled), 11 to 0x20 (button text), and 0 to 0x1, the same bit as
   * setting a new item.
   */
  private boolean onChangeViewModel(int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized(this) {
                  mDirtyFlags |= 0x1L;
              }
              return true;
          }
          // Returning true marks the change as affecting this binding. Field ids not listed return
          // false and set no bit.
          case 10: {
              synchronized(this) {
                  mDirtyFlags |= 0x10L;
              }
              return true;
          }
          case 11: {
              synchronized(this) {
                  mDirtyFlags |= 0x20L;
              }
              return true;
          }
          case 12: {
              synchronized(this) {
                  mDirtyFlags |= 0x8L;
              }
              return true;
          }
      }
      return false;
  }
  /**
   * Sets bit 0x2 for field id 0. Any other field id returns false.
   */
  private boolean onChangeModel(int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized(this) {
                  mDirtyFlags |= 0x2L;
              }
              return true;
          }
      }
      return false;
  }
  
  @Override
  protected final void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      ArtistsHandler viewModel = artistsHandler;
      java.lang.CharSequence modelButtonText = null;
      ArtistItem model = artistItem;
      boolean modelButtonEnabled = false;
      int buttonVisibility = 0;
      boolean modelReady = false;
      int subtitleVisibility = 0;
  
      // 0x79 is the union of the item-related masks (0x1, 0x8, 0x10, 0x20, 0x40), so item fields
      // are read only when at least one of them is pending.
      if ((dirtyFlags & 0x79L) != 0) {
  
  
          if ((dirtyFlags & 0x49L) != 0) {
                  if (model != null) {
                      // read model.buttonVisible
                      modelReady = model.buttonVisible;
                  }
              if((dirtyFlags & 0x49L) != 0) {
                  if(modelReady) {
                          dirtyFlags |= 0x100L;
                          dirtyFlags |= 0x400L;
                  }
                  else {
                          dirtyFlags |= 0x80L;
                          dirtyFlags |= 0x200L;
                  }
              }
                  // the subtitle is shown until the model is ready, the button afterwards
                  subtitleVisibility = ((modelReady) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                  // A ready model (buttonVisible true) gives VISIBLE for the button and INVISIBLE
                  // for the hint, and a false or null model gives the reverse. INVISIBLE keeps
                  // both views' space in the layout.
                  buttonVisibility = ((modelReady) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
          }
          // Mask 0x61 is a new item, a buttonText change (0x20) or a full refresh. For example,
          // field id 11 sets 0x20, so only the button text is read and written, while 0x49 and
          // 0x51 test zero and visibility and enabled state are left as they are.
          if ((dirtyFlags & 0x61L) != 0) {
  
              if (model != null) {
                  // read model.buttonText
                  modelButtonText = model.buttonText;
              }
          }
          // Mask 0x51: a new item, a buttonEnabled change (0x10) or a full refresh. A null model
          // leaves the button disabled.
          if ((dirtyFlags & 0x51L) != 0) {
  
              if (model != null) {
                  // read model.buttonEnabled
                  modelButtonEnabled = model.buttonEnabled;
              }
          }
      }
      // batch finished
      if ((dirtyFlags & 0x41L) != 0) {
  
          // The included stack gets the same item whenever a new item is set (0x1) or on a full
          // refresh (0x40).
          this.stackBinding.setModel(model);
      }
      if ((dirtyFlags & 0x44L) != 0) {
  
          // Mask 0x44 is triggered only by setArtistsHandler (0x4) or a full refresh, so field
          // changes on the item do not push the handler again.
          this.stackBinding.setCallback(viewModel);
      }
      if ((dirtyFlags & 0x51L) != 0) {
  
          this.swipeButton.setEnabled(modelButtonEnabled);
      }
      if ((dirtyFlags & 0x40L) != 0) {
  
          // These three writes depend on no variable and run only on a full refresh.
          this.swipeButton.setOnClickListener(mCallback2);
          EditTextBindings.setLocalizedText(this.swipeText, "onboarding.text.swipe");
          EditTextBindings.setLocalizedText(this.headerText, "onboarding.header.likeartist");
      }
      if ((dirtyFlags & 0x61L) != 0) {
  
          TextViewBindings.setTextIfChanged(this.swipeButton, modelButtonText);
      }
      // Visibility is written for a new item, a buttonVisible change (0x8) or a full refresh,
      // using the values computed under mask 0x49 above.
      if ((dirtyFlags & 0x49L) != 0) {
  
          this.swipeButton.setVisibility(buttonVisibility);
          this.swipeText.setVisibility(subtitleVisibility);
      }
      // Runs the included binding's pending work after this binding has handed it the item and the
      // handler, so it binds the current values.
      executeBindingsOn(stackBinding);
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int arg0, android.view.View callbackArg_0) {
      // localize variables for thread safety
      ArtistsHandler viewModel = artistsHandler;
      boolean viewModelJavaLangObjectNull = false;
  
  
      // The handler is read from the field once, at tap time. The tap is ignored while no handler
      // is set.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
  
  
          viewModel.onSwipeButtonClick();
      }
  }

    @Override
    public final void setArtistsHandler(ArtistsHandler ViewModel) {
        this.artistsHandler = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public final void setArtistItem(ArtistItem Model) {
        // Registers the new item as observed field 0. Later property changes on it arrive in
        // onFieldChange and set finer bits than the 0x1 set here.
        updateRegistration(0, Model);
        this.artistItem = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
  }
