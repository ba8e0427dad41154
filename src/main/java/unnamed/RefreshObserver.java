/*
 * Ignores the received event value and calls ToolbarHost.refresh for its owner on every change.
 */
package unnamed;

final class RefreshObserver implements Callback2<TrackEvent> {
   RefreshObserver(ToolbarHost owner0) {
      this.owner = owner0;
   }

   @Override
   public final void onChanged(Object value) {
      ToolbarHost.refresh(this.owner);
   }

   private final ToolbarHost owner;
}
