/*
 * Handles focus changes of the username field: each change schedules an immediate username check
 * and forwards the focus state to the layout. Gaining focus sends a tracking event, losing it runs
 * the error tracking in postEmailUpdate, and hideLoading runs in both cases.
 */
package unnamed;

import android.view.View;

final class UsernameFocusListener implements View.OnFocusChangeListener {
   final SignupFieldsFragment owner;

   UsernameFocusListener(final SignupFieldsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onFocusChange(final View v, final boolean hasFocus) {
      Log2.debug();
      // Runs on both gain and loss, so the username status is rechecked right away whenever focus
      // moves.
      owner.schedulePhoneUpdate(true);
      if(owner.usernameLayout != null) {
         owner.usernameLayout.onEditTextFocusChanged(hasFocus);
      }
      if(hasFocus) {
         AppComponents.from(owner.getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.EventSource.FOCUS, TrackingEvent.EventTarget.USERNAME, TrackingEvent.EventKind.SIGNUP, null));
      } else {
         // On loss, Tracker.trackField also records the username field when formData exists and
         // isCountryValid() still returns true.
         owner.postEmailUpdate();
         final UserProfile3 formData = owner.formData;
         if(!owner.usernameLayout.hasFocus() && formData != null && !formData.isCountryValid()) {
            Tracker.trackField(TrackingEvent.EventTarget.USERNAME.name());
         }
      }
      owner.hideLoading();
   }
}
