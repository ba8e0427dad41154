/*
 * Reacts to any focus change of the age field by recomputing the age flag in formData through
 * trackEmailFocusLost, sending an age focus tracking event only when focus is gained, and then
 * calling hideLoading on the fragment.
 */
package unnamed;

import android.view.View;

final class AgeFocusListener implements View.OnFocusChangeListener {
   final SignupFieldsFragment owner;

   AgeFocusListener(final SignupFieldsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onFocusChange(final View view, final boolean hasFocus) {
      Log2.debug();
      owner.trackEmailFocusLost();
      if(hasFocus) {
         AppComponents.from(owner.getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.EventSource.FOCUS, TrackingEvent.EventTarget.AGE, TrackingEvent.EventKind.SIGNUP, null));
      }
      owner.hideLoading();
   }
}
