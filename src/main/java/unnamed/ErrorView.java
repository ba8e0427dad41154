/*
 * Fills an error layout with an icon, a title, a subtitle and an action button, chosen by an error
 * code. showError maps each code to fixed strings and drawables and passes them to render, which
 * also records an action number. The button's click listener later hands that recorded number to
 * the ImageAction given at construction.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ErrorView {
    /**
     * Set by each render call and read at click time, so a click reports the action of the most
     * recent showError; it is 0 before any render.
     */
    int action = 0;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView subtitle;
    private final TextView button;

    public ErrorView(@NonNull View view, @NonNull final ImageAction imageAction) {
        this.icon = (ImageView) view.findViewById(R.id.errorview_icon);
        this.title = (TextView) view.findViewById(R.id.errorview_title);
        this.subtitle = (TextView) view.findViewById(R.id.errorview_subtitle);
        this.button = (TextView) view.findViewById(R.id.errorview_button);
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                imageAction.perform(ErrorView.this.action);
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for both null and zero-length text, so either one hides the title
     * or subtitle. An action of -1 hides the button and returns before its text and drawable are
     * touched.
     */
    private void render(@DrawableRes int iconResource, @Nullable CharSequence titleText, @Nullable CharSequence subtitleText, @Nullable CharSequence buttonText, @DrawableRes int buttonDrawable, int action) {
        this.action = action;
        this.icon.setImageResource(iconResource);
        this.title.setText(titleText);
        this.title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        this.subtitle.setText(subtitleText);
        this.subtitle.setVisibility(TextUtils.isEmpty(subtitleText) ? View.GONE : View.VISIBLE);

        if (action == -1) {
            this.button.setVisibility(View.GONE);
            return;
        }
        // A null label falls back to the refresh string.
        this.button.setText(buttonText != null ? buttonText : Strings.get("action.refresh"));
        // A drawable id of 0 leaves the button without a left icon.
        this.button.setCompoundDrawablesWithIntrinsicBounds(buttonDrawable, 0, 0, 0);
        this.button.setVisibility(View.VISIBLE);
    }

    public final void showError(int errorCode, @NonNull CharSequence errorMessage) {
        switch(errorCode) {
            case 0:
                this.render(R.drawable.ic_header_flash, errorMessage, Strings.get("message.notconnectedtotheinternet"), Strings.get("action.retry"), R.drawable.ic_page_refresh, 0);
                return;
            case 1:
                this.render(R.drawable.ic_header_flash, errorMessage, Strings.get("message.feed.offline.forced"), Strings.get("action.return.connected"), 0, 1);
                return;
            case 4:
                // Code 4 shows only the info icon: errorMessage is ignored, the title and subtitle
                // are hidden, and action -1 hides the button.
                this.render(R.drawable.ic_header_info, null, null, null, 0, -1);
                return;
            // Every other code, including 2 and 3, shows the server error text with a retry button
            // and action 0.
            default:
                this.render(R.drawable.ic_error, errorMessage, Strings.get("message.error.server.v2"), Strings.get("action.retry"), R.drawable.ic_page_refresh, 0);
        }
    }
}
