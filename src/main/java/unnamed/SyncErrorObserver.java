/*
 * On a failed sync, stops the host's sync indicator first and then logs the received Throwable
 * through Log2.error.
 */
package unnamed;

final class SyncErrorObserver implements Callback2<Throwable> {
   SyncErrorObserver(ToolbarHost owner0) {
      this.owner = owner0;
   }

   @Override
   public final void onChanged(Object value) {
      Throwable error = (Throwable)value;
      ToolbarHost.stopSyncIndicator();
      Log2.error(error);
   }

   private final ToolbarHost owner;
}
