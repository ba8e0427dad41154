package com.deezer.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The bar in the onboarding's toolbar that shows how far through its steps the user is (the
 * layout gives it a horizontal progress style and the number of steps as max).
 */
public class OnboardingProgressView extends ProgressBar {
    public OnboardingProgressView(Context context) {
        this(context, null);
    }

    public OnboardingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
