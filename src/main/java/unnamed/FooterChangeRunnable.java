/*
 * Runnable that shows or hides the owner's footer view for a target footer flag. When the owner's
 * footer flags share no bit with toFooterFlag, the footer is set GONE (8) and no transaction is
 * committed. Otherwise the footer is set VISIBLE (0) and a fragment transaction is begun, with
 * custom animations only when the flag actually changes while the footer is on screen. The
 * transaction is then committed, and an IllegalStateException from the commit is swallowed.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

final class FooterChangeRunnable implements Runnable {
   FooterChangeRunnable(ToolbarHost owner0, int toFooterFlag, int fromFooterFlag, boolean scrollBackHomeRequested) {
      this.owner = owner0;
      this.toFooterFlag = toFooterFlag;
      this.fromFooterFlag = fromFooterFlag;
      this.scrollBackHomeRequested = scrollBackHomeRequested;
   }

   @Override
   public final void run() {
      Log2.log();
      boolean footerEnabled;
      if ((this.owner.getFooterFlags() & this.toFooterFlag) != 0) {
         footerEnabled = true;
      } else {
         footerEnabled = false;
      }

      if (!footerEnabled) {
         ToolbarHost.getFooterView(this.owner).setVisibility(8);
         return;
      }

      ToolbarHost.getFooterView(this.owner).setVisibility(0);
      FragmentTransaction transaction = this.owner.getSupportFragmentManager().beginTransaction();
      if (this.fromFooterFlag != this.toFooterFlag && ToolbarHost.getFooterView(this.owner).isShown()) {
         transaction.setCustomAnimations(2131034146, 2131034148);
      }

      StringBuilder message = new StringBuilder("changeFooterRunnable toFooterFlag : ");
      message.append(this.toFooterFlag);
      Log2.log();
      // (toFooterFlag & 0) is always 0, so the footer is hidden again only when the lowest bit of
      // toFooterFlag is clear and scrollBackHomeRequested is true; e.g. toFooterFlag 2 with the
      // request set hides it, toFooterFlag 3 keeps it visible.
      if ((this.toFooterFlag & 1) == 0 && ((this.toFooterFlag & 0) != 0 || this.scrollBackHomeRequested)) {
         ToolbarHost.getFooterView(this.owner).setVisibility(8);
      }

      try {
         transaction.commitAllowingStateLoss();
      } catch (IllegalStateException e) {
         // the transaction is dropped
      }
   }

   private final boolean scrollBackHomeRequested;
   private final int fromFooterFlag;
   private final ToolbarHost owner;
   private final int toFooterFlag;
}
