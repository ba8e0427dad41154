package unnamed;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
   ActionClickListener(ToolbarHost owner0, ToolbarMenu.MenuAction item0) {
      this.owner = owner0;
      this.item = item0;
   }

   @Override
   public final void onClick(View view) {
      // Does the same as ItemClickListener: forwards the captured item to owner.handleItemClick.
      this.owner.handleItemClick(this.owner, this.item);
   }

   private final ToolbarMenu.MenuAction item;
   private final ToolbarHost owner;
}
