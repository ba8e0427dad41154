/*
 * Whatever error it receives, shows a toast with the playlist's title in the removal-failed
 * message; the Throwable itself is not inspected.
 */
package unnamed;

final class RemoveFailureObserver implements Callback2<Throwable> {
   RemoveFailureObserver(ToolbarHost owner0, Playlist playlist0) {
      this.owner = owner0;
      this.playlist = playlist0;
   }

   @Override
   public final void onChanged(Object value) {
      ButtonLabels.showToast(Strings.get("toast.library.playlist.remove.failed", new Object[]{this.playlist.getTitle()}), false);
   }

   private final Playlist playlist;
   private final ToolbarHost owner;
}
