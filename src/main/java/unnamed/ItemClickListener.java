/*
 * Click listener that hands its captured menu item, together with the owning ToolbarHost, to that
 * host's handleActivityResult method.
 */
package unnamed;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
   ItemClickListener(ToolbarHost owner0, MenuActions.MenuAction item0) {
      this.owner = owner0;
      this.item = item0;
   }

   @Override
   public final void onClick(View view) {
      this.owner.handleActivityResult(this.owner, this.item);
   }

   private final MenuActions.MenuAction item;
   private final ToolbarHost owner;
}
