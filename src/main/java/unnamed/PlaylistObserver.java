/*
 * Casts each received value to ParcelableItem and passes it to ToolbarHost.showItem; any other
 * type throws ClassCastException.
 */
package unnamed;

final class PlaylistObserver implements Callback2<ParcelableItem> {
   PlaylistObserver(ToolbarHost owner0) {
      this.owner = owner0;
   }

   @Override
   public final void onChanged(Object value) {
      ToolbarHost.showItem(this.owner, (ParcelableItem)value);
   }

   private final ToolbarHost owner;
}
