/*
 * Form for naming a playlist, describing it and marking it private, with a tappable cover image.
 * onCreateView binds the views and then applies the localized labels; subclasses extend both steps
 * and call super first. setup stores the PickerListener and fills the fields from a ListItem, and
 * it must run before any click that reaches the listener. Saving rejects an empty name, locks the
 * form with setEditable(false) and hands name, description and public flag to onSave. handleClose
 * either finishes the activity or shows a confirm dialog whose positive button restarts the
 * presenter.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.deezer.android.ui.actionbar.BaseToolbar;
import com.deezer.android.ui.widget.BlockingTouchLinearLayout;

public class PlaylistFormFragment extends BaseFragment implements OnClickListener, OnEditorActionListener {
    private TextView confirmButton;
    protected ImageView avatarView;
    private CheckBox privateCheckBox;
    private EditText descriptionInput;
    private TextView descriptionLabel;
    private EditText nameInput;
    private TextView nameLabel;
    private PickerListener listener;

    /**
     * Both the URL load here and the subclass's cover load go through this, so avatars are
     * transformed the same way.
     */
    protected final BitmapTransformation createImageTransform() {
        return ImageTransforms.create(getActivity(), true);
    }

    protected void bindViews(View rootView) {
        // The confirm button is looked up inside its container view, not at the root.
        this.confirmButton = (TextView) rootView.findViewById(2131756024).findViewById(2131756025);
        this.confirmButton.setOnClickListener(this);
        this.avatarView = (ImageView) rootView.findViewById(2131756012);
        this.avatarView.setOnClickListener(this);
        this.nameLabel = (TextView) rootView.findViewById(2131756014);
        this.nameInput = (EditText) rootView.findViewById(2131756015);
        this.nameInput.setOnEditorActionListener(this);
        this.nameInput.setOnClickListener(this);
        // Name and description get the same EditTextHelper filter, so typed text in both passes
        // identical filtering.
        this.nameInput.setFilters(new InputFilter[]{EditTextHelper.FILTER});
        this.descriptionLabel = (TextView) rootView.findViewById(2131756019);
        this.descriptionInput = (EditText) rootView.findViewById(2131756016);
        this.descriptionInput.setOnEditorActionListener(this);
        this.descriptionInput.setFilters(new InputFilter[]{EditTextHelper.FILTER});
        BlockingTouchLinearLayout privateRow = (BlockingTouchLinearLayout) rootView.findViewById(2131756021);
        // Clicks are taken by the whole row; the checkbox is only looked up here and is toggled
        // from onClick.
        privateRow.setOnClickListener(this);
        this.privateCheckBox = (CheckBox) privateRow.findViewById(2131756022);
    }

    /**
     * Each input's cursor is placed at the end of its text. An empty or null description leaves
     * the description field as it was instead of clearing it.
     */
    public final void fillFields(@NonNull CharSequence title, @Nullable String description, boolean state) {
        this.nameInput.setText(title);
        this.nameInput.setSelection(title.length());
        if (!TextUtils.isEmpty(description)) {
            this.descriptionInput.setText(description);
            this.descriptionInput.setSelection(description.length());
        }
        // Checked means private, so the box shows the negation of state; for example, state true
        // fills the form as public.
        this.privateCheckBox.setChecked(!state);
    }

    public void loadImage(@NonNull String url) {
        Glide.with(this).load(url).transform(createImageTransform()).into(this.avatarView);
    }

    /**
     * The item's isEnabled supplies the public flag, so a TitleListItem with enabled true starts
     * with the private box unchecked.
     */
    public final void setup(ScreenArgs args, ListItem listItem) {
        this.listener = args.listener;
        fillFields(listItem.getTitle(), listItem.getSubtitle(), listItem.isEnabled());
        // The image is loaded only when the item has an avatar URL; otherwise the view keeps
        // whatever it showed.
        if (listItem.avatarUrl != null) {
            loadImage(listItem.avatarUrl);
        }
    }

    /**
     * Of these calls only the confirm button's clickability blocks input; for the inputs and
     * checkbox it sets the activated state their drawables can react to.
     */
    public void setEditable(boolean active) {
        this.confirmButton.setClickable(active);
        this.nameInput.setActivated(active);
        this.descriptionInput.setActivated(active);
        this.privateCheckBox.setActivated(active);
    }

    public final void handleClose(boolean showConfirmDialog, CharSequence message) {
        // A detached fragment returns here without hiding the keyboard or closing anything.
        if (getActivity() != null) {
            IoUtils.hideKeyboard((Context) getActivity(), getView());
            if (showConfirmDialog) {
                ButtonLabels.show(0, null, message, getPositiveText(), getNegativeText(), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The activity is checked again because the dialog can answer after
                        // detach. which -1 is DialogInterface.BUTTON_POSITIVE, so only the
                        // positive button acts, and the cast assumes a PresenterActivity host.
                        if (PlaylistFormFragment.this.getActivity() != null && which == -1) {
                            ((PresenterActivity) PlaylistFormFragment.this.getActivity()).startPresenter();
                        }
                    }
                });
            } else {
                // Without confirmation the hosting activity closes at once.
                getActivity().finish();
            }
        }
    }

    @Override
    public final void onBind(BaseFragment2 controller) {
    }

    /**
     * Default dialog labels for handleClose; subclasses override both to change the wording.
     */
    protected CharSequence getPositiveText() {
        return ButtonLabels.POSITIVE;
    }

    protected CharSequence getNegativeText() {
        return ButtonLabels.NEGATIVE;
    }

    protected void applyLabels() {
        this.confirmButton.setText(Strings.get("action.ok"));
        this.nameLabel.setText(Strings.get("playlist.creation.nameit"));
        this.nameInput.setHint(Strings.get("playlist.creation.name"));
        this.descriptionLabel.setText(Strings.get("playlist.creation.about"));
        this.descriptionInput.setHint(Strings.get("playlist.creation.description"));
        this.privateCheckBox.setText(Strings.get("playlist.status.private"));
    }

    @Nullable
    public final String getName() {
        // Converted through Strings2, so it can come back null; the save path treats null and
        // empty alike.
        return Strings2.toStringOrNull(this.nameInput.getText());
    }

    @Nullable
    public final String getDescription() {
        return Strings2.toStringOrNull(this.descriptionInput.getText());
    }

    /**
     * Public is simply the inverse of the private checkbox.
     */
    public final boolean isPublic() {
        return !this.privateCheckBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131756012:
                IoUtils.hideKeyboard((Context) getActivity(), getView());
                // The keyboard is hidden first, then the listener is asked to capture an image
                // under the tmp_playlist name.
                this.listener.onCaptureRequested(v, "tmp_playlist");
                return;
            case 2131756021:
                // A tap anywhere on the private row flips the checkbox.
                this.privateCheckBox.setChecked(!this.privateCheckBox.isChecked());
                return;
            case 2131756025:
                IoUtils.hideKeyboard((Context) getActivity(), getView());
                String name = getName();
                String description = getDescription();
                boolean isPublic = isPublic();
                // An empty or null name puts an error on the name field and stops, leaving the
                // form editable; a null description is passed through unchanged.
                if (TextUtils.isEmpty(name)) {
                    this.nameInput.setError(Strings.get("message.playlist.create.error.empty"));
                    return;
                }
                // The form is locked before onSave so a second confirm tap cannot submit twice;
                // nothing in this class unlocks it again.
                setEditable(false);
                this.listener.onSave(name, description, isPublic);
                return;
            default:
                return;
        }
    }

    @NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130968815, container, false);
        // Views must be bound before applyLabels writes to them, and subclass overrides depend on
        // this order.
        bindViews(rootView);
        applyLabels();
        BaseToolbar toolbar = (BaseToolbar) rootView.findViewById(2131755450);
        ((ToolbarHost) getActivity()).setToolbar(toolbar);
        return rootView;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean enterPressed = false;
        // Key code 66 is KeyEvent.KEYCODE_ENTER; the event is null when the action comes from the
        // soft keyboard's action button, hence the null check.
        if (event != null && event.getKeyCode() == 66) {
            enterPressed = true;
        }
        // Action id 5 is EditorInfo.IME_ACTION_NEXT and hides the keyboard only for the
        // description input. Returning false keeps the default handling, so Next from the name
        // field still moves focus.
        if (enterPressed || (actionId == 5 && v.getId() == 2131756016)) {
            IoUtils.hideKeyboard((Context) getActivity(), getView());
        }
        return false;
    }
}
