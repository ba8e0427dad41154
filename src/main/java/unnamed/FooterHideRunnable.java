/*
 * Runnable that calls ToolbarHost.resetFooter when the owner's footer flags lack the lowest bit;
 * otherwise it sets the footer view GONE and calls ToolbarHost.onFooterHidden.
 */
package unnamed;

final class FooterHideRunnable implements Runnable {
   FooterHideRunnable(ToolbarHost owner0) {
      this.owner = owner0;
   }

   @Override
   public final void run() {
      Log2.log();
      if ((this.owner.getFooterFlags() & 1) == 0) {
         ToolbarHost.resetFooter(this.owner);
         return;
      }

      Log2.log();
      ToolbarHost.getFooterView(this.owner).setVisibility(8);
      ToolbarHost.onFooterHidden(this.owner);
   }

   private final ToolbarHost owner;
}
