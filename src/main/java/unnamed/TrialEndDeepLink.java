/*
 * Deep link to the trial end screen that reports itself playable. When constructed with trial end
 * data, it passes that data as the trialend_data extra. The no-argument constructor leaves the
 * data null, so the extra is omitted.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class TrialEndDeepLink extends DeepLink {
    private FragmentFactory trialEndData;

    public TrialEndDeepLink() {
    }

    public TrialEndDeepLink(@Nullable FragmentFactory trialEndData) {
        this.trialEndData = trialEndData;
    }

    @Override
    protected final Class getActivityClass(@NonNull ActivityRegistry activityRegistry) {
        return activityRegistry.getTrialEndActivity();
    }

    @Override
    protected final void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        if (this.trialEndData != null) {
            intent.putExtra("trialend_data", this.trialEndData);
        }
    }

    @Override
    public final boolean isPlayable() {
        return true;
    }
}
