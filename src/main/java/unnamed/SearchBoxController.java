/*
 * Drives an expandable search box. show and hide animate the container in and out: from API 21
 * with a circular reveal plus a background color animation, before that with an alpha fade. Text,
 * editor and click callbacks pass queries, clear and back requests to the SearchListener. The view
 * fields, colors and duration are public and must be set before show or hide runs. One AnimatorSet
 * is kept; each show or hide cancels a running one first, and the lifecycle callback cancels it on
 * pause, so the cancel-aware end listeners skip their final steps for an interrupted animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.deezer.android.ui.widget.LoquaciousEditText;
import com.deezer.android.ui.widget.LoquaciousEditText.Listener;
import com.deezer.android.ui.widget.imageview.SearchRightIconImageView;

public class SearchBoxController implements TextWatcher, OnClickListener, OnEditorActionListener, Listener {
	private static final String TAG = SearchBoxController.class.getSimpleName();

	/**
	 * Used only for the color part of the API 21 animations; the circular reveal always lasts 500
	 * ms.
	 */
	public long animationDuration;
	@ColorInt
	public int collapsedColor;
	@ColorInt
	public int expandedColor;

	public View container;
	public ImageView searchIcon;
	public LoquaciousEditText searchInput;
	public SearchRightIconImageView clearButton;
	public BaseFragment focusCallback;
	public SearchListener listener;

	/**
	 * Once set by forceClearButton it stays true until init, and updateClearButton passes it to
	 * setInvisibleWhenEmpty.
	 */
	private boolean clearForced = false;
	public AnimatorSet animatorSet;
	/**
	 * Cancels a running show or hide animation when the host is paused, and removes itself when
	 * the host is detached.
	 */
	public NoOpLifecycleListener lifecycleCallback = new NoOpLifecycleListener() {
		@Override
		public final void onDetach(@NonNull BaseFragment fragment) {
			fragment.removeListener(this);
		}

		@Override
		public final void onPause() {
			if (animatorSet != null) {
				if (animatorSet.isRunning()) {
					animatorSet.cancel();
				}
			}
		}
	};

	public void afterTextChanged(Editable s) {}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	/**
	 * Clears the text and focus and toggles the keyboard before animating, so the input is empty
	 * whatever the animation's outcome.
	 */
	public final void hide() {
		if (animatorSet != null) {
			if (animatorSet.isRunning()) {
				animatorSet.cancel();
			}
		}
		searchInput.clearFocus();
		searchInput.setText("");
		IoUtils.toggleKeyboard(container.getContext(), searchInput);
		if (Build.VERSION.SDK_INT >= 21) {
			// The reveal is centered at the icon's horizontal middle and the container's vertical
			// middle and shrinks from the container width to 0; for example, an icon spanning 0 to
			// 48 in a container 56 high gives a center of (24, 28).
			int centerY = (searchIcon.getLeft() + searchIcon.getRight()) / 2;
			int halfHeight = container.getHeight() / 2;
			Animator circular = ViewAnimationUtils.createCircularReveal(container, centerY, halfHeight, container.getWidth(), 0.0f);
			circular.addListener(new CancelAwareAnimatorListener() {
				@Override
				public final void onAnimationEnd(Animator animation) {
					if (!super.cancelled) {
						container.setVisibility(View.GONE);
					}
				}
			});
			circular.setInterpolator(new DecelerateInterpolator(2.0f));
			circular.setDuration(500);
			ValueAnimator colorAnim = new ValueAnimator();
			colorAnim.setIntValues(new int[]{collapsedColor, expandedColor});
			colorAnim.setEvaluator(GammaColorEvaluator.getInstance());
			colorAnim.addUpdateListener(new AnimatorUpdateListener() {
				public final void onAnimationUpdate(ValueAnimator anim) {
					container.setBackgroundColor(((Integer)anim.getAnimatedValue()).intValue());
				}
			});
			colorAnim.setDuration(animationDuration);
			animatorSet = new AnimatorSet();
			// The color animation runs first and the reveal after it; GONE is set by the reveal's
			// own listener only when it ends without being cancelled.
			animatorSet.play(colorAnim).before(circular);
			animatorSet.start();
			return;
		}

		// Before API 21 a plain fade to transparent is used, and it is not stored in animatorSet.
		container.animate().alpha(0f).setListener(new CancelAwareAnimatorListener() {
			@Override
			public final void onAnimationEnd(Animator animation) {
				if (!super.cancelled) {
					container.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Puts the box back in its first state (no animation running, clear button not forced), for a
	 * screen that sets it up before its list binds it.
	 */
	public final void init() {
		if (animatorSet != null && animatorSet.isRunning()) {
			animatorSet.cancel();
		}
		animatorSet = null;
		clearForced = false;
	}

	public final void show() {
		if (animatorSet != null) {
			if (animatorSet.isRunning()) {
				animatorSet.cancel();
			}
		}
		// Made visible before the reveal starts, so the reveal is seen from its first frame.
		container.setVisibility(View.VISIBLE);
		if (Build.VERSION.SDK_INT >= 21) {
			int width = container.getWidth();
			int height = container.getHeight();
			// The end radius is the larger side; for a 1080 wide, 168 high container the reveal
			// grows from 0 to 1080.
			float endRadius = Math.max(width, height);
			int centerY = (searchIcon.getLeft() + searchIcon.getRight()) / 2;
			int bottomY = container.getBottom();
			Animator circular = ViewAnimationUtils.createCircularReveal(container, centerY, bottomY, 0f, endRadius);
			circular.setInterpolator(new AccelerateInterpolator(2.0f));
			circular.setDuration(500);
			container.setBackgroundResource(R.color.transparent);
			Context context = container.getContext();
			int color_base = ContextCompat.getColor(context, R.color.transparent);
			int color_target = ContextCompat.getColor(context, R.color.background_elevate_ui);
			ValueAnimator color = new ValueAnimator();
			color.setIntValues(new int[]{expandedColor, collapsedColor});
			color.setEvaluator(GammaColorEvaluator.getInstance());
			color.addUpdateListener(new AnimatorUpdateListener() {
				public final void onAnimationUpdate(ValueAnimator anim) {
					container.setBackgroundColor(((Integer)anim.getAnimatedValue()).intValue());
				}
			});
			color.setDuration(animationDuration);
			animatorSet = new AnimatorSet();
			// Focus and the keyboard come only after the whole set ends uncancelled, so an
			// interrupting hide keeps the keyboard from reopening.
			animatorSet.addListener(new CancelAwareAnimatorListener() {
				@Override
				public final void onAnimationEnd(Animator animation) {
					if (super.cancelled) {
						return;
					}
					searchInput.requestFocus();
					IoUtils.toggleKeyboard(searchInput.getContext(), searchInput);
				}
			});
			// Here the reveal runs first and the color animation after it, the reverse of the
			// order in hide.
			animatorSet.play(circular).before(color);
			animatorSet.start();
			return;
		}

		container.setAlpha(0f);
		// Before API 21 the end of the fade-in is handled by SearchBoxShowListener, which does the
		// same focus and keyboard steps.
		container.animate().alpha(1).setListener(new SearchBoxShowListener(this));
	}

	public final void updateClearButton() {
		if (clearButton != null) {
			clearButton.setInvisibleWhenEmpty(clearForced);
		}
	}

	public final void forceClearButton() {
		clearForced = true;
		updateClearButton();
	}

	@Override
	public void onClick(View view) {
		// Clicks that arrive before a listener is set are logged and ignored.
		if (listener == null) {
			Log2.error();
			return;
		}
		switch (view.getId()) {
			case R.id.clear_button:
				// A click on the button in its empty state reports onClear; otherwise the click
				// only empties the text.
				if (clearButton.inEmptyState) {
					listener.onClear();
				} else {
					searchInput.setText("");
				}
				break;
			case R.id.search_box_icon:
				listener.onBack();
				break;
		}
	}

	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// The listed actions, including the extra numeric id, hide the keyboard, drop focus and
		// report the event as handled; any other action returns false, so default handling runs.
		switch (actionId) {
			case EditorInfo.IME_ACTION_UNSPECIFIED:
			case EditorInfo.IME_ACTION_GO:
			case EditorInfo.IME_ACTION_DONE:
			case EditorInfo.IME_ACTION_SEARCH:
			case 2131623945:
				IoUtils.toggleKeyboard(view.getContext(), searchInput);
				// and clear focus
				searchInput.clearFocus();
				return true;
			default:
				break;
		}
		return false;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// listener is used without a null check here, unlike in onClick, so it has to be set
		// before text changes reach this watcher.
		listener.onQueryChanged(s.toString());
	}
}
