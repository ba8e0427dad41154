/*
 * Fills an empty-profile row with fixed content: a placeholder icon and two strings resolved by
 * key through Strings.get, whatever item is passed.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

public final class EmptyProfileBinder extends SingleLayoutBinder<Object> {
    @NonNull
    private final ProfileListener listener;

    public EmptyProfileBinder(@NonNull ProfileListener listener) {
        this.listener = listener;
    }

    protected final int getLayoutRes() {
        return R.layout.item_profile;
    }

    protected final ViewHolder createHolder(LayoutContext layoutContext) {
        return new ProfileViewHolder(layoutContext);
    }

    public final void bindViewHolder(Object model, ViewHolder holder, List<Object> payloads) {
        ProfileViewHolder view = (ProfileViewHolder) holder;
        ProfileListener listener = this.listener;
        view.icon.setImageResource(R.drawable.placeholder_authcard);
        view.title.setText(Strings.get("action.placeholder.profile.empty.share"));
        view.subtitle.setText(Strings.get("placeholder.profile.empty.findfriends"));
        // A new listener per bind wraps the holder and the profile listener, replacing any
        // listener left on the recycled button.
        view.button.setOnClickListener(new ProfileViewHolder.ButtonClickListener(view, listener));
    }
}
