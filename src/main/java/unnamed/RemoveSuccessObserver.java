/*
 * Ignores the received list, shows a toast that names the removed playlist's title, and finishes
 * the host when it is a PlaylistActivity or PlaylistEditingActivity.
 */
package unnamed;

import com.deezer.android.ui.activity.PlaylistActivity;
import com.deezer.android.ui.activity.PlaylistEditingActivity;

import java.util.List;

final class RemoveSuccessObserver implements Callback2<List<Playlist>> {
   RemoveSuccessObserver(ToolbarHost owner0, Playlist playlist0) {
      this.owner = owner0;
      this.playlist = playlist0;
   }

   @Override
   public final void onChanged(Object value) {
      String actionLabel = Strings.get("toast.library.playlist.removed", new Object[]{this.playlist.getTitle()});
      boolean shortString = false;
      // The false second argument goes to ButtonLabels.showToast unchanged.
      ButtonLabels.showToast(actionLabel, shortString);
      ToolbarHost owner = this.owner;
      // Hosts of any other type stay open after the toast.
      if (owner instanceof PlaylistActivity || owner instanceof PlaylistEditingActivity) {
         this.owner.finish();
      }

   }

   private final Playlist playlist;
   private final ToolbarHost owner;
}
