package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The row of a profile's invitation: a picture, a title, a line under it and a button.
 */
public final class ProfileViewHolder extends ItemBinderAdapter.ViewHolder {
    @NonNull
    final ImageView icon;
    @NonNull
    final TextView title;
    @NonNull
    final TextView subtitle;
    @NonNull
    final Button button;

    public ProfileViewHolder(@NonNull View itemView) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.profile_icon);
        this.title = (TextView) itemView.findViewById(R.id.profile_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.profile_subtitle);
        this.button = (Button) itemView.findViewById(R.id.profile_button);
    }

    /** The button of the row: the listener hears the profile's changes, none of which it starts. */
    static final class ButtonClickListener implements View.OnClickListener {
        @NonNull
        private final ProfileViewHolder holder;
        @NonNull
        private final ProfileListener listener;

        ButtonClickListener(@NonNull ProfileViewHolder holder, @NonNull ProfileListener listener) {
            this.holder = holder;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
        }
    }
}
