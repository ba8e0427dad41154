/*
 * Shows one episode's artwork and HTML description in a ToolbarFragment. getInjector creates that
 * fragment, setFragment later fills its image and label views, and getToolbar and getTitle build a
 * header and a path from the same episode.
 */
package unnamed;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public final class ShowDescriptionFragment extends BaseFragment2 {

    @NonNull
    private Episode contentView;

    private ToolbarFragment descriptionView;

    public ShowDescriptionFragment(@NonNull Episode episode) {
        this.contentView = episode;
    }

    @Override
    public final void setActive(boolean active) {}

    @Override
    public final ComponentInjector getInjector() {
        descriptionView = new ToolbarFragment();
        return descriptionView;
    }

    @CallSuper
    @Override
    public final void refresh() {}

    @Override
    public final boolean handleBackPressed() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Nullable
    @Override
    public final PageHeader getToolbar() {
        // The toolbar header carries only the episode title.
        return new TitleSubtitleItem(contentView.title);
    }

    @Override
    public final void setFragment(Fragment fragment) {
        // Does nothing until getInjector has made descriptionView.
        if (descriptionView != null) {
            ToolbarFragment toolbarFragment = descriptionView;
            Episode contentView = this.contentView;
            // Glide ties the request to toolbarFragment's lifecycle; the two resource ids are
            // shown on error and while loading.
            Glide.with(toolbarFragment).load(contentView).error(2130838148).placeholder(2130838340).into(toolbarFragment.iconView);
            TextView textView = toolbarFragment.labelView;
            Spanned description;
            if (contentView == null) {
                description = null;
            } else {
                // Html.fromHtml turns the description markup into styled spans for the label.
                description = Html.fromHtml(contentView.description);
            }
            textView.setText(description);
        }
    }

    public final void onRefreshTriggered() {}

    @Override
    public final Fragment getFragment() {
        return descriptionView;
    }

    @Nullable
    @Override
    public final String getTitle() {
        // For id "7" this gives "/show/7".
        return new StringBuilder("/show/").append(contentView.id).toString();
    }

    @CallSuper
    @Override
    public final void refreshData() {}
}
