package unnamed;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
   ActionClickListener(ToolbarHost owner0, MenuActions.MenuAction item0) {
      this.owner = owner0;
      this.item = item0;
   }

   @Override
   public final void onClick(View view) {
      // Does the same as ItemClickListener: forwards the captured item to
      // owner.handleActivityResult.
      this.owner.handleActivityResult(this.owner, this.item);
   }

   private final MenuActions.MenuAction item;
   private final ToolbarHost owner;
}
