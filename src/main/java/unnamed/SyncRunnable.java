/*
 * Runnable that always launches through ActivityLauncher for its host, with no canLaunch check,
 * unlike PlaylistSyncRunnable.
 */
package unnamed;

public final class SyncRunnable implements Runnable {
   public SyncRunnable(ToolbarHost owner0) {
      this.owner = owner0;
   }

   @Override
   public final void run() {
      ActivityLauncher.launch(this.owner);
   }

   final ToolbarHost owner;
}
