/*
 * Runnable that launches through ActivityLauncher for its host only when
 * ActivityLauncher.canLaunch accepts the application context.
 */
package unnamed;

import deezer.android.app.DZMidlet;

final class PlaylistSyncRunnable implements Runnable {
   PlaylistSyncRunnable(ToolbarHost owner0) {
      this.owner = owner0;
   }

   @Override
   public final void run() {
      if (ActivityLauncher.canLaunch(DZMidlet.appContext)) {
         ActivityLauncher.launch(this.owner);
      }

   }

   private final ToolbarHost owner;
}
