package unnamed;

import android.support.annotation.Nullable;

/**
 * The welcome screen shown once the user's flow is ready: message keys for its texts (a subtitle
 * or detail left null is hidden) and whether its picture shows.
 */
public final class WelcomeSuccessModel {
    private final String title;
    @Nullable
    private final String subtitle;
    @Nullable
    private final String detail;
    private final String actionText;
    private final boolean imageHidden;

    public WelcomeSuccessModel(String title, @Nullable String subtitle, @Nullable String detail, String actionText,
                               boolean imageHidden) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.actionText = actionText;
        this.imageHidden = imageHidden;
    }

    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public final String getDetail() {
        return detail;
    }

    public final String getActionText() {
        return actionText;
    }

    public final boolean isImageHidden() {
        return imageHidden;
    }
}
