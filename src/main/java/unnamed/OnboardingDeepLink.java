/*
 * Deep link to the onboarding screen. It always writes fixed type and context values, plus a step
 * name when one is set through the builder. Links parsed from a URI never carry a step.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class OnboardingDeepLink extends DeepLink {
    @Nullable
    private final String step;

    OnboardingDeepLink(@NonNull Uri uri) {
        super(uri);
        this.step = null;
    }

    private OnboardingDeepLink(OnboardingDeepLinkBuilder builder) {
        super(builder);
        this.step = builder.step;
    }

    @Override
    public final Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.onboardingActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        // These two values are the same for every link of this type; only the step extra varies.
        intent.putExtra("onboarding_extra_type_key", 1);
        intent.putExtra("onboarding_extra_context_key", 2);
        // A null step leaves the key out entirely rather than storing null.
        if (this.step != null) {
            intent.putExtra("onboarding_extra_step_key", this.step);
        }
    }

    public static final class OnboardingDeepLinkBuilder extends Builder<OnboardingDeepLinkBuilder> {
        public String step = null;


        @Override
        @NonNull
        public final OnboardingDeepLink build() {
            return new OnboardingDeepLink(this);
        }
    }
}
