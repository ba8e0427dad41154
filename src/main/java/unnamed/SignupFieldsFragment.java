/*
 * Builds the signup form of username, age and gender on top of AccountFormFragment, keeping the
 * shared formData, a UserProfile3, in step with the views and deciding when the form may be
 * submitted. Small helper classes hold this fragment and write into formData, then call package
 * methods such as schedulePhoneUpdate, trackEmailFocusLost and setGender, which recompute
 * per-field flags and call updateLoginState. Each field view is optional, and a missing view is
 * skipped when binding and when validating. The hosting activity becomes listener4 in onAttach and
 * receives the submit, action, reset and secondary-button requests.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.deezer.android.ui.widget.ErrorFloatLabelLayout;
import com.deezer.android.ui.widget.FloatLabelAndDeleteAndErrorLayout;
import com.deezer.android.ui.widget.FloatLabelLayout;

public abstract class SignupFieldsFragment extends AccountFormFragment {
   /*package*/ static final String TAG2 = SignupFieldsFragment.class.getCanonicalName();

   public interface SignupFieldsListener extends FormEventListener {
      void onSubmitted();

      boolean shouldShowSecondary();

      @NonNull
      CharSequence getSecondaryText();

      void onFormActionRequested();

      void onFormResetRequested();

      void onSecondaryRequested();
   }

   /**
    * Built on the thread that constructs the fragment, using that thread's looper;
    * schedulePhoneUpdate posts its username check through it.
    */
   @NonNull
   private final Handler handler2 = new Handler();
   /**
    * Null when the layout has no age field; AgeTextWatcher reads it to write the clamped age back
    * into the text.
    */
   @Nullable
   FloatLabelLayout ageLayout;
   /**
    * Created in onViewCreated only when the username field exists, and schedulePhoneUpdate reads
    * it, so that method needs the username field bound.
    */
   private ErrorFloatLabelLayout.ErrorInterface usernameErrorProvider;
   private CountryField validator = new CountryField();

   /**
    * Package-visible because UsernameFocusListener and UsernameTextWatcher call into it directly.
    */
   @Nullable
   /*package*/ FloatLabelAndDeleteAndErrorLayout usernameLayout;
   @Nullable
   private TextView genderView;

   /**
    * Set in onAttach and set to null in onDetach; the form callbacks below forward to it.
    */
   @NonNull
   private SignupFieldsListener listener4;

   @Override
   public void onAttach(final Activity activity) {
      super.onAttach(activity);
      // A host that does not implement SignupFieldsListener fails here, at attach time, with a
      // ClassCastException naming the activity rather than on first use.
      try {
         listener4 = (SignupFieldsListener) activity;
      } catch(ClassCastException e) {
         throw new ClassCastException(activity.toString() +
               " must implement " +
               getClass().getName() + ".EventListener");
      }
   }

   @Override
   public void onClick(final View v) {
      super.onClick(v);
      // Only the gender field is handled here; other ids are left to the superclass handling that
      // ran just above.
      switch(v.getId()) {
         case R.id.edit_text_gender_input:
            showGenderDialog();
            AppComponents.from(getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.EventSource.CLICK, TrackingEvent.EventTarget.GENDER, TrackingEvent.EventKind.SIGNUP, null));
            break;
         default:
            break;
      }
   }

   @Override
   @CallSuper
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_signup_fields, container, false);
   }

   @Override
   public void onDestroyView() {
      // The focus listener is removed before clearFocus so that losing focus during teardown does
      // not run AgeFocusListener, which would update formData and call hideLoading.
      if(ageLayout != null && ageLayout.getEditText() != null) {
         final EditText editText = ageLayout.getEditText();
         editText.setOnFocusChangeListener(null);
         editText.clearFocus();
      }
      super.onDestroyView();
   }

   @Override
   public void onDetach() {
      super.onDetach();
      listener4 = null;
   }

   @Override
   @CallSuper
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Get the username layout
      usernameLayout = (FloatLabelAndDeleteAndErrorLayout) view.findViewById(R.id.username_layout);
      if(usernameLayout != null) {
         Log2.info();
         final CharSequence hint = Strings.get("title.pseudo");
         usernameLayout.getEditText()
                      .setHint(hint);
         usernameLayout.getLabel()
                      .setText(hint);
         // Suggestions are switched off so the keyboard offers no corrections for the username
         // text.
         usernameLayout.getEditText()
                      .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
         // The focus listener and text watcher trigger schedulePhoneUpdate, while the icon
         // listener and focus listener trigger postEmailUpdate; all of them hold this fragment.
         usernameErrorProvider = new UsernameErrorProvider(this);
         usernameLayout.setErrorInterface(usernameErrorProvider);
         usernameLayout.setOnErrorIconVisibilityListener(new ErrorIconVisibilityListener(this));
         usernameLayout.getEditText()
                      .setOnFocusChangeListener(new UsernameFocusListener(this));
         usernameLayout.getEditText()
                      .addTextChangedListener(new UsernameTextWatcher(this));
      }
      // Get the age layout
      ageLayout = (FloatLabelLayout) view.findViewById(R.id.age_layout);
      if(ageLayout != null) {
         Log2.info();
         final CharSequence hint = Strings.get("form.label.age");
         ageLayout.getEditText()
                  .setHint(hint);
         ageLayout.getLabel()
                  .setText(hint);
         // Age focus changes recompute the age flag, and age text changes are clamped and stored
         // by AgeTextWatcher.
         ageLayout.getEditText()
                  .setOnFocusChangeListener(new AgeFocusListener(this));
         ageLayout.getEditText()
                  .addTextChangedListener(new AgeTextWatcher(this));
      }

      // Get the gender view
      genderView = (TextView) view.findViewById(R.id.edit_text_gender_input);
      if(genderView != null) {
         genderView.setHint(Strings.get("form.label.gender"));
         // Gender is picked from a dialog rather than typed, so the view only gets a click
         // listener routed to onClick.
         genderView.setOnClickListener(this);
      }
      //link name and age
      if(usernameLayout != null && ageLayout != null) {
         // Linking needs both edit texts, so it is skipped when either field is absent.
         EditTextHelper.linkEditTexts(usernameLayout.getEditText(), ageLayout.getEditText());
      }

      if(ageLayout != null) {
         // When EditTextHelper invokes this callback for the age field, the form is submitted
         // through onSubmitClicked with the superclass submitButton, as if that button had been
         // clicked.
         EditTextHelper.setContextCallback(ageLayout.getEditText(), new ContextCallback() {
            @Override
            public void onContext(final Context context) {
               onSubmitClicked(submitButton);
            }
         });
      }
   }

   @Override
   protected final boolean isEmailRequired() {
      return true;
   }

   @Override
   protected final boolean isPasswordRequired() {
      return true;
   }

   /**
    * Tracks the current username error once the username field has lost the focus.
    */
   final void postEmailUpdate() {
      final UserProfile3 formData = super.formData;
      // Tracking happens only when the username field is unfocused, formData exists and
      // isCountryValid() returns true; otherwise nothing is sent.
      if(usernameLayout != null &&
            !usernameLayout.hasFocus() &&
            formData != null &&
            formData.isCountryValid()) {
         final int countryStatus = formData.countryStatus;
         // Each status maps to one tracking detail; statuses other than EMPTY, TOO_SHORT and
         // TOO_LONG send no event.
         if(countryStatus == CountryField.CountryOption.EMPTY) {
            AppComponents.from(getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.EventSource.ERROR, TrackingEvent.EventTarget.USERNAME, TrackingEvent.EventKind.SIGNUP, TrackingEvent.EventDetail.EMPTY));
         } else if(countryStatus == CountryField.CountryOption.TOO_SHORT) {
            AppComponents.from(getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.EventSource.ERROR, TrackingEvent.EventTarget.USERNAME, TrackingEvent.EventKind.SIGNUP, TrackingEvent.EventDetail.TOO_SHORT));
         } else if(countryStatus == CountryField.CountryOption.TOO_LONG) {
            AppComponents.from(getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.EventSource.ERROR, TrackingEvent.EventTarget.USERNAME, TrackingEvent.EventKind.SIGNUP, TrackingEvent.EventDetail.TOO_LONG));
         }
      }
   }

   /**
    * Flags the age as invalid when it is outside of 0..99.
    */
   /*package*/final void trackEmailFocusLost() {
      final UserProfile3 formData = super.formData;
      if(formData == null) {
         return;
      }
      // The flag is true when id is outside 0..99, and isFormValid needs it false. Example: id 99
      // gives false, while 150 or -1 gives true; an empty age, stored as Integer.MIN_VALUE by
      // AgeTextWatcher, also gives true.
      formData.valid = formData.id < 0 || formData.id > 99;
   }

   /**
    * Flags the gender as invalid while it is unknown.
    */
   private void trackPasswordFocusLost() {
      final UserProfile3 formData = super.formData;
      if(formData == null) {
         return;
      }
      // dirty is true only while gender is UNKNOWN; a null gender leaves it false, and
      // hasMissingFields covers null instead.
      formData.dirty = formData.gender == UserProfile3.Gender.UNKNOWN;
   }

   /**
    * Displays the gender selection Dialog
    */
   private void showGenderDialog() {
      Log2.debug();
      dismissInput();

      // Get the current user gender
      final UserProfile3 formData = super.formData;
      final UserProfile3.Gender gender = formData != null ? formData.gender : null;

      // A detached or finishing activity gets no dialog, though the current gender was already
      // read above.
      final FragmentActivity context = getActivity();
      if(context == null || context.isFinishing()) {
         return;
      }

      // The set of gender in the dialog box
      final GenderAdapter adapter = new GenderAdapter(context);
      // Insertion order fixes the positions, WOMAN at 0 and MAN at 1; a null or UNKNOWN current
      // gender gives position -1, so the dialog opens with no row checked.
      adapter.add(UserProfile3.Gender.WOMAN);
      adapter.add(UserProfile3.Gender.MAN);

      // Compute the gender index to pre-check selection
      final int selectedPosition = gender != null && gender != UserProfile3.Gender.UNKNOWN ? adapter.getPosition(gender) : -1;

      // Display the gender dialog box
      new AlertDialog.Builder(context).setTitle(Strings.get("form.label.gender"))
                                      .setSingleChoiceItems(adapter, selectedPosition, new GenderChoiceListener(this, adapter))
                                      .create()
                                      .show();
   }

   /**
    * Set a gender
    *
    * @param gender The new gender
    */
   /*package*/void setGender(final UserProfile3.Gender gender) {
      // The label is rewritten only for a known gender, but formData.gender is still set below for
      // null or UNKNOWN, which then counts as dirty (UNKNOWN) or missing (null).
      if(genderView != null && gender != null && gender != UserProfile3.Gender.UNKNOWN) {
         genderView.setText(gender.toString());
      }

      final UserProfile3 formData = super.formData;
      if(formData == null) {
         return;
      }
      formData.gender = gender;

      // The dirty flag is recomputed before updateLoginState so the login state sees the new
      // gender.
      trackPasswordFocusLost();
      updateLoginState();
   }

   @Override
   protected final void onSubmitClicked(final View src) {
      super.onSubmitClicked(src);
      // loginState is read after super.onSubmitClicked returns; only the value 1 notifies the host
      // and tracks the submit click.
      if(loginState == 1) {
         listener4.onSubmitted();
         AppComponents.from(getActivity()).getTracker().track(new TrackingEvent(TrackingEvent.EventSource.CLICK, TrackingEvent.EventTarget.SUBMIT, TrackingEvent.EventKind.SIGNUP, null));
      }
   }

   /*package*/void schedulePhoneUpdate(final boolean immediate) {
      // formData is read when the runnable runs, not when it is scheduled, so the check uses the
      // latest lastName: countryStatus is recomputed, the username error is shown or hidden from
      // usernameErrorProvider, and the login state is refreshed.
      final Runnable runnable = new Runnable() {
         @Override
         public void run() {
            boolean usernameError = false;
            final UserProfile3 formData = SignupFieldsFragment.this.formData;
            if(formData != null) {
               formData.countryStatus = CountryField.getStatus(formData.lastName);
               if(!formData.isCountryValid()) {
                  usernameError = true;
               }
            }
            new StringBuilder("checkUsername, is there an error ").append(!usernameError);
            Log2.info();
            // usernameErrorProvider exists only when the username field was bound, so this method
            // must only be called with that field present.
            AccountFormFragment.setErrorShown(usernameLayout, usernameErrorProvider.hasError());
            updateLoginState();
         }
      };
      // UsernameTextWatcher passes false, while the focus listener, refreshViews and onFormReady
      // pass true.
      postRunnable(handler2, runnable, immediate);
   }

   @Override
   public final TrackingEvent.EventKind getScreenType() {
      return TrackingEvent.EventKind.SIGNUP;
   }

   @Override
   public final void onFormAction() {
      listener4.onFormActionRequested();
   }

   @Override
   public final void onFormReset() {
      listener4.onFormResetRequested();
   }

   @Override
   @CallSuper
   @UiThread
   protected void refreshViews() {
      super.refreshViews();

      final UserProfile3 formData = super.formData;
      if(formData == null) {
         return;
      }
      // Handle the username!
      final UserProfile3 userProfile3 = super.formData;
      // The username is written only when its view exists, and an immediate username check is
      // scheduled only when setTextIfChanged returns false.
      if(usernameLayout != null && userProfile3 != null && !setTextIfChanged(usernameLayout, userProfile3.lastName)) {
         schedulePhoneUpdate(true);
      }

      // Handle the age!
      final UserProfile3 userProfile31 = super.formData;
      if(ageLayout != null && userProfile31 != null) {
         final int i = userProfile31.id;
         // Integer.MIN_VALUE, the stored form of an empty age, leaves the age text untouched.
         if(i != Integer.MIN_VALUE && !setTextIfChanged(ageLayout, String.valueOf(i))) {
            trackEmailFocusLost();
         }
      }
      // setGender ends with updateLoginState, so each refresh that finds formData also recomputes
      // the login state.
      setGender(formData.gender);

   }

   @Override
   protected void onFormReady() {
      // Recomputes the flag of each bound field so isFormValid reflects formData as it was loaded.
      if(usernameLayout != null) {
         schedulePhoneUpdate(true);
      }
      if(ageLayout != null) {
         trackEmailFocusLost();
      }
      if(genderView != null) {
         trackPasswordFocusLost();
      }
   }

   @Override
   @NonNull
   protected String getTitle() {
      return Strings.get("title.hello.signup").toString();
   }

   @NonNull
   @Override
   protected String getSubmitText() {
      // A logged-in session shows the configured submitText; otherwise the generic signup label is
      // used.
      if(UserSession.isLoggedIn(AppConfig.getInstance())) {
         return AppConfig.getInstance().submitText;
      }
      return Strings.get("action.signup").toString();
   }

   @Override
   protected final boolean hasSecondaryButton() {
      return listener4.shouldShowSecondary();
   }

   @NonNull
   @Override
   protected final CharSequence getSecondaryButtonText() {
      return listener4.getSecondaryText();
   }

   @Override
   protected final void onSecondaryClicked() {
      listener4.onSecondaryRequested();
   }

   @Override
   protected boolean isFormValid() {
      final UserProfile3 formData = super.formData;
      // Every bound field must have its flag clear: username needs isCountryValid() false, age
      // needs valid false (id within 0..99), gender needs dirty false. Example: with all three
      // bound and id 150, valid is true and the form is not valid; an unbound field is skipped.
      return formData != null
            && (usernameLayout == null || !formData.isCountryValid())
            && (ageLayout == null || !formData.valid)
            && (genderView == null || !formData.dirty);
   }

   @Override
   protected boolean hasMissingFields() {
      final UserProfile3 formData = super.formData;
      // A field counts as missing only if its view exists: a username blank after trimming, an age
      // id of 0 or below (so 0 and the empty-age MIN_VALUE both count), or a null gender; UNKNOWN
      // gender is caught by isFormValid instead.
      return (formData != null
            && ((usernameLayout != null && TextUtils.isEmpty(formData.lastName.trim()))
            || (ageLayout != null && formData.id <= 0)
            || (genderView != null && formData.gender == null)));
   }

   @Override
   protected void hideKeyboard() {
      super.hideKeyboard();
      if(usernameLayout != null) {
         usernameLayout.clearFocus();
      }
      if(ageLayout != null) {
         ageLayout.clearFocus();
      }
   }

   /**
    * Uses the platform single-choice row layout, and getView sets each row's text from the
    * Gender's toString, the same text setGender puts into genderView.
    */
   static final class GenderAdapter extends ArrayAdapter<UserProfile3.Gender> {
      public GenderAdapter(final Context context) {
         super(context, android.R.layout.select_dialog_singlechoice);
      }

      @Override
      public final View getView(final int position, final View reuse, final ViewGroup parent) {
         // The cast depends on select_dialog_singlechoice having a CheckedTextView as its root
         // view.
         final CheckedTextView checkedTextView = (CheckedTextView) super.getView(position, reuse, parent);
         checkedTextView.setText(getItem(position).toString());
         return checkedTextView;
      }
   }
}
