package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

import com.deezer.android.ui.widget.imageview.CheckableImageView;

/**
 * Shows and changes whether an onboarding channel is picked: the check mark over the channel's
 * picture shows only while it is.
 */
public final class ChannelBindings {
    private ChannelBindings() {
    }

    public static void setCheckedState(CheckableImageView view, boolean checked) {
        view.setChecked(checked);
    }

    /**
     * A tap on the channel picks it, or unpicks it when it was picked.
     */
    public static void bindSelection(CheckableImageView view, @Nullable OnboardingChannel channel,
                                     @Nullable SelectionState state) {
        if (channel == null || state == null) {
            return;
        }
        state.selected = !state.selected;
        setCheckedState(view, state.selected);
        view.setVisibility(state.selected ? View.VISIBLE : View.INVISIBLE);
    }
}
