/*
 * Dialog listener that acts only on the positive button (id -1, DialogInterface.BUTTON_POSITIVE).
 * It builds the remove action for its playlist and dialog item, then hands that action to
 * OfflineDialogs.runWhenConnected; any other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class RemoveConfirmListener implements DialogInterface.OnClickListener {
   RemoveConfirmListener(ToolbarHost owner0, Playlist playlist0, Api2 dialogItem0) {
      this.owner = owner0;
      this.playlist = playlist0;
      this.dialogItem = dialogItem0;
   }

   @Override
   public final void onClick(DialogInterface dialog, int id) {
      if (id == -1) {
         OnlineAction action = ToolbarHost.createRemoveAction(this.owner, this.playlist, this.dialogItem);
         OfflineDialogs.runWhenConnected(this.owner, action);
      }

   }

   private final Api2 dialogItem;
   private final Playlist playlist;
   private final ToolbarHost owner;
}
