/*
 * Edit variant of the playlist form that shows a delete button and loads the cover image with the
 * shared transform. It fills the form either from a Cover or from a CoverListItem. bindTo must run
 * before any delete click, because it stores the deleter that onClick calls; through setup it also
 * stores the save listener. The quit dialog buttons are relabelled quit-without-saving and
 * continue, and the delete button follows the editable state of the other controls.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;

public final class PlaylistEditFragment extends PlaylistFormFragment {
    private Button deleteButton;
    private PlaylistDeleter deleter;

    private void loadCover(@NonNull Cover cover) {
        Glide.with(this).load(cover).transform(createImageTransform()).into(this.avatarView);
    }

    @Override
    protected final void bindViews(View rootView) {
        super.bindViews(rootView);
        this.deleteButton = (Button) rootView.findViewById(2131756023);
        this.deleteButton.setVisibility(View.VISIBLE);
        this.deleteButton.setOnClickListener(this);
    }

    public final void bindTrack(@NonNull Cover track) {
        loadCover(track);
        // The cover's ready flag goes in as state, so a ready cover leaves the private box
        // unchecked.
        fillFields(track.getTitle(), track.getSubtitle(), track.isReady());
    }

    public final void bindTo(ScreenArgs2 args, ListItem item) {
        // The cast assumes a CoverListItem and throws ClassCastException for any other ListItem. A
        // null cover skips only this image load; setup can still load the item's avatarUrl.
        Cover cover = ((CoverListItem) item).item;
        if (cover != null) {
            loadCover(cover);
        }
        setup(args, item);
        this.deleter = args.deleter;
    }

    @Override
    public final void setEditable(boolean active) {
        super.setEditable(active);
        this.deleteButton.setActivated(active);
    }

    @Override
    protected final CharSequence getPositiveText() {
        // handleClose uses this as the dialog's positive label, and the positive choice restarts
        // the presenter instead of finishing.
        return Strings.get("action.quit.withoutSaving");
    }

    @Override
    protected final CharSequence getNegativeText() {
        return Strings.get("action.continue");
    }

    @Override
    protected final void applyLabels() {
        super.applyLabels();
        this.deleteButton.setText(Strings.get("action.delete"));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case 2131756023:
                // The form is locked and the keyboard hidden before the delete is requested, so
                // the confirm button cannot start a save while the deletion proceeds; every other
                // id goes to the base form's handler.
                setEditable(false);
                IoUtils.hideKeyboard((Context) getActivity(), getView());
                this.deleter.onDeleteRequested();
                return;
            default:
                super.onClick(v);
                return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mode 3 is WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the keyboard
        // does not open by itself when the screen resumes.
        getActivity().getWindow().setSoftInputMode(3);
    }
}
