package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.deezer.android.ui.activity.TelcoActivity;

/**
 * Base step of a multi-step input flow; bind the next button and progress bar before calling
 * enableNext, disableNext or refreshNextButton.
 */
public abstract class InputStepFragment extends Fragment implements View.OnClickListener, StepEventListener {
   /**
    * Kinds of input that {@link #isInputValid(CharSequence, int)} can check.
    */
   public static final class InputStepState {
      /**
       * Input kinds start at 1, so 0 or any other value makes isInputValid return false.
       */
      public static final int EMAIL = 1;
      public static final int TEXT = EMAIL + 1;
      public static final int NON_EMPTY = TEXT + 1;
      private static final int[] values = new int[]{EMAIL, TEXT, NON_EMPTY};

      /**
       * Returns a copy so callers cannot modify the shared array.
       */
      public static int[] getValues() {
         return values.clone();
      }
   }

   /**
    * Current state of the next buton
    */
   int state = 0;
   /**
    * Content to show/hide
    */
   protected View contentView;
   /**
    * Label indicating problem with the input
    */
   protected TextView titleView;
   /**
    * Next button
    */
   private TextView nextButton;
   private ProgressBar progressBar;
   private ImageView profileImage;
   private SignupState validator = new SignupState();

   /**
    * Verify if the values inside an EditText are valid in order to show the validity to the user.
    *
    * @param message A {@link CharSequence} carrying the input value to verfiy.
    * @param index   Indentifier to know for which input the verification is carried out.
    * @return If valid true else false
    */
   protected static boolean isInputValid(CharSequence message, final int index) {
      if(index == InputStepState.EMAIL) {
         if(SignupState.getMailStatus(message.toString()) != SignupState.MailStatus.MAIL_OK) {
            return false;
         }
      } else if(index == InputStepState.TEXT) {
         if(TextUtils.isEmpty(message.toString())) {
            return false;
         }
      } else if(index == InputStepState.NON_EMPTY) {
         if(message.length() <= 0) {
            return false;
         }
      } else {
         return false;
      }
      return true;
   }

   public void onShow() {
   }

   public void onHide() {
   }

   public void onReset() {
   }

   public void onInputChanged(final String userString, final int index) {
   }

   protected abstract String getTitleKey();

   /**
    * Get the view into {@link #contentView}
    *
    * @param rootView from which we can call {@link View#findViewById(int)} on it
    */
   protected final void bindContentView(final View rootView) {
      contentView = rootView.findViewById(R.id.input_step_content);
      titleView = (TextView) rootView.findViewById(R.id.input_step_title);
      // The error content starts hidden until updateErrorState shows it.
      contentView.setVisibility(View.GONE);
   }

   protected final void updateNextState(CharSequence userString, final int index) {
      if(isInputValid(userString, index)) {
         state = 1;
      } else {
         state = 0;
      }
      refreshNextButton();
   }

   protected final void updateErrorState(final CharSequence title,
                                         final int valueType,
                                         final CharSequence value,
                                         final boolean hasFocus) {
      // Hides the error once the field loses focus with valid input; otherwise sets the title and
      // fades the content in if not already visible.
      if(!hasFocus && isInputValid(value, valueType)) {
         contentView.setAlpha(1.0f);
         contentView.animate()
                    .alpha(0.0f)
                    .setDuration(150)
                    .setListener(new HideAnimationListener(this))
                    .start();
      } else {
         titleView.setText(title);
         if(contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setAlpha(0.0f);
            contentView.animate()
                       .alpha(1.0f)
                       .setDuration(150)
                       .setListener(new ShowAnimationListener(this))
                       .start();
         }
      }
   }

   /**
    * Updates the next button drawable level and text color based on the state
    */
   protected final void refreshNextButton() {
      // Skipped when detached because colors need a context.
      if(getActivity() == null) {
         return;
      }
      nextButton.getBackground()
                .setLevel(state);
      // Change the next label color if it is active or not
      if(state == 1) {
         nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
      } else {
         nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.connect_green));
      }
   }

   /**
    * Set up the next button.
    *
    * @param rootView Layout root view
    */
   protected final void bindNextButton(final View rootView) {
      nextButton = (TextView) rootView.findViewById(R.id.input_step_next);
      nextButton.setText(Strings.get("title.next"));
      nextButton.setOnClickListener(this);
   }

   protected final void disableNext() {
      state = 0;
      nextButton.setEnabled(false);
      progressBar.setVisibility(View.VISIBLE);
      refreshNextButton();
   }

   /**
    * Get the view into {@link #progressBar}
    *
    * @param rootView from which we can call {@link View#findViewById(int)} on it
    */
   protected final void bindProgressBar(final View rootView) {
      progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
      progressBar.setVisibility(View.GONE);
   }

   protected final void enableNext() {
      state = 1;
      nextButton.setEnabled(true);
      progressBar.setVisibility(View.GONE);
      refreshNextButton();
   }

   /**
    * Set up the profile image, hidden when no image url can be built.
    *
    * @param rootView Layout root view
    */
   protected final void bindProfileImage(final View rootView) {
      profileImage = (ImageView) rootView.findViewById(R.id.profile_picture);
      // The hosting activity must be a TelcoActivity; a missing image URL hides the image but
      // keeps its space.
      final ProfileImageConfig config = new ProfileImageConfig(this, ((TelcoActivity) getActivity()).imageId);

      final String url = ImageUrlBuilder.getInstance()
                                        .build("-none-100-0-0.png", 1, config, profileImage.getLayoutParams().width, profileImage.getLayoutParams().height);

      if(!TextUtils.isEmpty(url)) {
         Glide.with(getActivity())
              .load(url)
              .into(profileImage);
      } else {
         profileImage.setVisibility(View.INVISIBLE);
      }
   }

   @Override
   public void onAttach(final Activity activity) {
      super.onAttach(activity);
      // Registered on attach and unregistered on detach, so step events reach only attached
      // fragments.
      AnalyticsContext.getInstance().stepListeners.register(this);
   }

   @Override
   public void onClick(final View view) {
   }

   @Override
   public void onDetach() {
      super.onDetach();
      AnalyticsContext.getInstance().stepListeners.unregister(this);
   }

   @Override
   public void onStart() {
      super.onStart();
      ErrorReporter2.trackScreen(getTitleKey());
   }
}
