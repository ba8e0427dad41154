package com.deezer.android.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.R;

/**
 * A labelled field that can show an error beside it: an icon at the end of the field and the
 * message under it. What the error says comes from the field's {@link ErrorInterface}; the owner
 * decides when it shows ({@link #showError()}, {@link #hideError()}).
 */
public class ErrorFloatLabelLayout extends FloatLabelLayout {
    private final ImageView errorIcon;
    private final TextView errorText;
    private ErrorInterface errorInterface;
    private OnErrorIconVisibilityListener iconVisibilityListener;

    public ErrorFloatLabelLayout(Context context) {
        this(context, null);
    }

    public ErrorFloatLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorIcon = new ImageView(context);
        errorIcon.setId(R.id.float_label_error_icon);
        errorIcon.setImageResource(R.drawable.field_error_icon);
        errorIcon.setVisibility(GONE);
        errorIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorInterface != null) {
                    errorInterface.onErrorIconClicked();
                }
            }
        });
        addIcon(errorIcon);
        errorText = new TextView(context);
        errorText.setId(R.id.float_label_error);
        errorText.setTextColor(ContextCompat.getColor(context, R.color.field_error_text));
        errorText.setVisibility(GONE);
        addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setErrorInterface(ErrorInterface errorInterface) {
        this.errorInterface = errorInterface;
    }

    public void setOnErrorIconVisibilityListener(OnErrorIconVisibilityListener listener) {
        this.iconVisibilityListener = listener;
    }

    /**
     * Shows the error icon and the current message. An icon that offers a suggestion looks
     * different (activated), as tapping it then changes the field.
     */
    public void showError() {
        if (errorInterface == null) {
            return;
        }
        errorText.setText(errorInterface.getErrorMessage());
        errorText.setVisibility(VISIBLE);
        errorIcon.setActivated(errorInterface.hasSuggestion());
        setErrorIconVisible(true);
    }

    public void hideError() {
        errorText.setVisibility(GONE);
        setErrorIconVisible(false);
    }

    /**
     * Shows the error again as it is now, if it shows: with its current message, or not at all
     * once the field has none.
     */
    public void refreshError() {
        if (errorInterface != null && isErrorIconShown()) {
            if (errorInterface.hasError()) {
                showError();
            } else {
                hideError();
            }
        }
    }

    /** The same as {@link #hideError()}. */
    public void clearError() {
        hideError();
    }

    /**
     * The field gained or lost the focus; the owner tells it, as it sets the field's own focus
     * listener. Subclasses show or hide what depends on the focus.
     */
    public void onFocusUpdated(boolean hasFocus) {
    }

    /** The same as {@link #onFocusUpdated}. */
    public void setFocusState(boolean hasFocus) {
        onFocusUpdated(hasFocus);
    }

    /** The same as {@link #onFocusUpdated}. */
    public void updateFocusState(boolean hasFocus) {
        onFocusUpdated(hasFocus);
    }

    /** The same as {@link #onFocusUpdated}. */
    public void setFieldFocused(boolean hasFocus) {
        onFocusUpdated(hasFocus);
    }

    /** Puts the focus in the field and shows the keyboard for it. */
    public void showKeyboard() {
        getEditText().requestFocus();
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(getEditText(), 0);
        }
    }

    protected final boolean isErrorIconShown() {
        return errorIcon.getVisibility() == VISIBLE;
    }

    private void setErrorIconVisible(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        if (errorIcon.getVisibility() != visibility) {
            errorIcon.setVisibility(visibility);
            if (iconVisibilityListener != null) {
                iconVisibilityListener.onErrorIconVisibilityChanged();
            }
        }
    }

    /**
     * The error of one field: whether there is one, and what it says.
     */
    public interface ErrorInterface {
        /**
         * Whether the field has an error to show. The forms write their errors with one of the
         * names of each question: an error overrides the one form it was written with.
         */
        default boolean hasError() {
            return shouldShowError();
        }

        /** The same as {@link #hasError()}. */
        default boolean shouldShowError() {
            return isErrorShown();
        }

        /** The same as {@link #hasError()}. */
        default boolean isErrorShown() {
            return false;
        }

        default CharSequence getErrorMessage() {
            return getErrorText();
        }

        /** The same as {@link #getErrorMessage()}. */
        default CharSequence getErrorText() {
            return getError();
        }

        /** The same as {@link #getErrorMessage()}. */
        default CharSequence getError() {
            return "";
        }

        /**
         * Whether tapping the error icon applies a fix (a suggested address, for example).
         */
        default boolean hasSuggestion() {
            return hasErrorAction();
        }

        /** The same as {@link #hasSuggestion()}. */
        default boolean hasErrorAction() {
            return false;
        }

        /** Whether the field's value is invalid, whether or not its error shows yet. */
        default boolean isInvalid() {
            return hasError();
        }

        /** Whether the error stays while the user edits the field. */
        default boolean isPersistent() {
            return false;
        }

        /** The error was cleared. */
        default void onErrorCleared() {
        }

        /** Puts back in the field the value that the error is about. */
        default void restoreInput() {
        }

        /**
         * The user tapped the error icon.
         */
        default void onErrorIconClicked() {
        }
    }

    /**
     * Told when the error icon appears or goes.
     */
    public interface OnErrorIconVisibilityListener {
        default void onErrorIconVisibilityChanged() {
            onVisibilityChanged();
        }

        /** The same as {@link #onErrorIconVisibilityChanged()}; a listener overrides one of them. */
        default void onVisibilityChanged() {
        }
    }
}
