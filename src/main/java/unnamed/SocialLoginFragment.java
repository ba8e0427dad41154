/*
 * Wires the Facebook and Google+ buttons in its view to a host activity that must implement
 * SocialLoginListener. onAttach casts the activity, throwing ClassCastException if it does not
 * implement the interface, and onDetach drops the reference. A click first logs an analytics
 * event, then calls the matching listener method.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

/**
 * Fragment responsible for the social login buttons.
 */
public class SocialLoginFragment extends Fragment implements View.OnClickListener {
   private SocialLoginListener listener;

   @Override
   public void onAttach(final Activity activity) {
      super.onAttach(activity);
      listener = (SocialLoginListener) activity;
   }

   @CallSuper
   @Override
   public void onClick(final View v) {
      switch(v.getId()) {
         case R.id.facebook_login_button:
            Analytics.logEvent("fb_btn");
            listener.onFacebookClicked();
            break;
         case R.id.google_login_button:
            Analytics.logEvent("gplus_btn");
            listener.onGooglePlusClicked();
            break;
         default:
            break;
      }
   }

   @Override
   public void onDetach() {
      super.onDetach();
      listener = null;
   }

   @Override
   @CallSuper
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Get the google+ button
      final TextView googlePlusBtn = (TextView) view.findViewById(R.id.google_login_button);
      if(googlePlusBtn != null) {
         // The Google+ button gets a click listener only when the feature flag is on; otherwise it
         // is hidden with GONE and never reaches onClick.
         if(FeatureFlags.isGooglePlusEnabled()) {
            googlePlusBtn.setOnClickListener(this);
            googlePlusBtn.setVisibility(View.VISIBLE);
         } else {
            googlePlusBtn.setVisibility(View.GONE);
         }

      }

      // Both buttons are optional in the layout, and a missing one is simply skipped.
      final TextView facebookBtn = (TextView) view.findViewById(R.id.facebook_login_button);
      if(facebookBtn != null) {
         facebookBtn.setOnClickListener(this);
      }
   }

   public interface SocialLoginListener {
      void onFacebookClicked();

      void onGooglePlusClicked();
   }
}
