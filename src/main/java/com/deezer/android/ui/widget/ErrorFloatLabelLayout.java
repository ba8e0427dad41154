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
        boolean hasError();

        CharSequence getErrorMessage();

        /**
         * Whether tapping the error icon applies a fix (a suggested address, for example).
         */
        default boolean hasSuggestion() {
            return false;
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
        void onErrorIconVisibilityChanged();
    }
}
