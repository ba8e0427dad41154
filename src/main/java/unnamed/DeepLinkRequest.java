package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A link that shows a web page of the app's server (its url) in the offers screen, which shows
 * the page it gets as the intent's data ({@link OffersActivity}). How the page shows comes with
 * the link as {@link DisplayOptions}, handed to the screen as extras.
 */
public class DeepLinkRequest extends DeepLink {
    @NonNull
    final String url;
    @NonNull
    final DisplayOptions displayOptions;
    /** How the screen starts; null for a standard start. */
    @Nullable
    final LaunchOptions launchOptions;

    DeepLinkRequest(@NonNull Builder builder) {
        super(builder);
        this.url = builder.url;
        this.displayOptions = builder.displayOptions;
        this.launchOptions = builder.launchOptions;
    }

    @Override
    protected Class getActivityClass(@NonNull ActivityRegistry registry) {
        return registry.getOffersActivity();
    }

    @Override
    protected void fillIntent(@NonNull Intent intent) {
        super.fillIntent(intent);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.putExtra("display_mode", displayOptions.mode);
        intent.putExtra("full_screen", displayOptions.fullScreen);
        intent.putExtra("show_close", displayOptions.showClose);
        if (displayOptions.titleRes != 0) {
            intent.putExtra("title_res", displayOptions.titleRes);
        }
        if (launchOptions != null) {
            launchOptions.applyTo(intent);
        }
    }

    @Override
    protected int getIntentFlags(Intent intent) {
        return displayOptions.intentFlags;
    }

    @Override
    public boolean requiresNetwork() {
        // The page comes from the server.
        return true;
    }

    /**
     * Builds the request for a page; options that the caller leaves unset get their defaults when
     * the request is built.
     */
    public static class Builder extends DeepLink.Builder<Builder> {
        @NonNull
        final String url;
        DisplayOptions displayOptions;
        LaunchOptions launchOptions;

        public Builder(@NonNull String url) {
            this.url = url;
        }

        /**
         * Gives the options left unset their defaults: a plain page of the app.
         */
        protected void fillDefaults() {
            if (displayOptions == null) {
                displayOptions = new DisplayOptions.Builder().build();
            }
        }

        @NonNull
        @Override
        public DeepLinkRequest build() {
            fillDefaults();
            return new DeepLinkRequest(this);
        }
    }
}
