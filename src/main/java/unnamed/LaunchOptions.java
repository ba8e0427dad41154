package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

/**
 * How a screen is started: its theme (a transparent dialog theme, for example), whether it
 * closes on back, and its launch mode. The screen gets them as extras of its intent.
 */
public final class LaunchOptions {
    /** A standard start: a new screen on top. */
    public static final int LAUNCH_STANDARD = 0;
    /** The screen on top is reused when it is the same one. */
    public static final int LAUNCH_SINGLE_TOP = 1;

    public final boolean transparent;
    public final boolean finishOnBack;
    public final int launchMode;
    /** The screen shows no toolbar. */
    public final boolean hideToolbar;
    /** The page opens in the app's web view rather than in the browser. */
    public final boolean inWebView;
    @StyleRes
    public final int themeRes;

    LaunchOptions(Builder builder) {
        this.transparent = builder.transparent;
        this.finishOnBack = builder.finishOnBack;
        this.launchMode = builder.launchMode;
        this.themeRes = builder.themeRes;
        this.hideToolbar = builder.hideToolbar;
        this.inWebView = builder.inWebView;
    }

    /**
     * Hands the options to the screen that the intent starts.
     */
    final void applyTo(@NonNull Intent intent) {
        intent.putExtra("transparent", transparent);
        intent.putExtra("finish_on_back", finishOnBack);
        intent.putExtra("hide_toolbar", hideToolbar);
        if (themeRes != 0) {
            intent.putExtra("theme", themeRes);
        }
        if (launchMode == LAUNCH_SINGLE_TOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    /**
     * Options that start as a standard start, set field by field.
     */
    public static final class Builder {
        public boolean transparent;
        public boolean finishOnBack;
        public int launchMode = LAUNCH_STANDARD;
        @StyleRes
        public int themeRes;
        public boolean hideToolbar;
        public boolean inWebView;

        public LaunchOptions build() {
            return new LaunchOptions(this);
        }
    }
}
