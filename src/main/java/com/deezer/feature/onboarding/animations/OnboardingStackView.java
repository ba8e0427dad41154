package com.deezer.feature.onboarding.animations;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The stack of artist cards of the onboarding, one over the other, the top one in front.
 */
public class OnboardingStackView extends FrameLayout {
    public OnboardingStackView(Context context) {
        super(context);
    }

    public OnboardingStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
