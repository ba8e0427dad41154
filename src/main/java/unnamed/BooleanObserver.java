/*
 * Receives a Boolean and passes its negation to ToolbarHost.applyHidden for the owning host; a
 * null value fails when unboxed.
 */
package unnamed;

final class BooleanObserver implements Callback2<Boolean> {
   BooleanObserver(ToolbarHost owner0) {
      this.owner = owner0;
   }

   @Override
   public final void onChanged(Object value) {
      Boolean shown = (Boolean)value;
      ToolbarHost.applyHidden(this.owner, !shown);
   }

   private final ToolbarHost owner;
}
