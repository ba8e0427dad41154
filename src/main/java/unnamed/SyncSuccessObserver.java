/*
 * On a completed sync, receives the synchronized playlist id as a String and stops the sync
 * indicator through ToolbarHost before logging.
 */
package unnamed;

final class SyncSuccessObserver implements Callback2<String> {
   SyncSuccessObserver(ToolbarHost owner0) {
      this.owner = owner0;
   }

   @Override
   public final void onChanged(Object value) {
      String playlistId = (String)value;
      ToolbarHost.stopSyncIndicator();
      StringBuilder stringBuilder = new StringBuilder("Playlist with id: ");
      stringBuilder.append(playlistId);
      stringBuilder.append(" was synchronized");
      Log2.log();
   }

   private final ToolbarHost owner;
}
