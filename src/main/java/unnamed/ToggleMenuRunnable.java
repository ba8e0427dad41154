/*
 * Runnable that first invalidates the host's options menu and then passes the captured visibility
 * to setMenuVisible, in that order.
 */
package unnamed;

final class ToggleMenuRunnable implements Runnable {
   ToggleMenuRunnable(ToolbarHost owner0, boolean visible0) {
      this.owner = owner0;
      this.visible = visible0;
   }

   @Override
   public final void run() {
      this.owner.supportInvalidateOptionsMenu();
      this.owner.setMenuVisible(this.visible);
   }

   private final ToolbarHost owner;
   private final boolean visible;
}
