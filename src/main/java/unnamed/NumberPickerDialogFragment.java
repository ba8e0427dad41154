package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A dialog allowing the user to choose a number from a pre-determined range.
 */
public final class NumberPickerDialogFragment extends ReasonDialogFragment {

    /**
     * The listener notified when a value is set.
     */
    private OnValueSetListener listener;
    
    /**
     * Create a new instance of a picker dialog associated with the specified listener
     * 
     * @param listener The listener to be registered for when a value is set.
     * @param title The title of the dialog.
     */
    public static NumberPickerDialogFragment newInstance(final OnValueSetListener listener,
                                                         final CharSequence title) {
        // Create the dialog parameters
        final Bundle params = new Bundle();
        // The range is fixed at 1 to 360 with a starting value of 20. Callers only choose the
        // title.
        params.putCharSequence("NumberPickerDialogFragment.title", title);
        params.putInt("NumberPickerDialogFragment.min_value", 1);
        params.putInt("NumberPickerDialogFragment.max_value", 360);
        params.putInt("NumberPickerDialogFragment.default_value", 20);
        
        // Create the fragment
        final NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();
        fragment.setArguments(params);
        // The listener is not saved in the arguments; after recreation it is null.
        fragment.listener = listener;
        return fragment;
    }
    
    /**
     * Default constructor, all parameters will be default
     */
    public NumberPickerDialogFragment() {
        // The dialog can be cancelled.
        setCancelable(true);
    }
    
    /**
     * The dialog is built entirely from the custom layout; the AlertDialog gets no title or
     * buttons of its own.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = null;
        final ContextThemeWrapper context =
            new ContextThemeWrapper(getActivity(), R.style.Theme_Deezer_Dialog);
        
        // Build the dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        
        // Get the context parameters
        final Bundle arguments = getArguments();
        final CharSequence title = arguments.getCharSequence("NumberPickerDialogFragment.title");
        final int minValue = arguments.getInt("NumberPickerDialogFragment.min_value");
        final int maxValue = arguments.getInt("NumberPickerDialogFragment.max_value");
        final int currentValue = arguments.getInt("NumberPickerDialogFragment.default_value");
        
        // Set the content
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.dialog_number_picker, null);
        
        // Initialise the elements
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.picker = (NumberPicker) view.findViewById(R.id.number_picker);
        // Min is set before max and value, so setValue is clamped into the final range. For
        // example, 20 lies within 1 to 360.
        this.picker.setMinValue(minValue);
        this.picker.setMaxValue(maxValue);
        this.picker.setValue(currentValue);
        // With no wrap-around, scrolling stops at 1 and 360 instead of cycling.
        this.picker.setWrapSelectorWheel(false);
        this.cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
        this.setButton = (TextView) view.findViewById(R.id.btn_set);
        
        // Map the elements to the corresponding variables
        this.picker = (NumberPicker) view.findViewById(R.id.number_picker);
        this.titleView.setText(title);
        this.cancelButton.setText(Strings.get("action.cancel"));
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getDialog().dismiss();
            }
        });
        this.setButton.setText(Strings.get("action.set"));
        this.setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The picker's value is read before dismissing. Cancel dismisses without notifying
                // the listener.
                if (listener != null) {
                    listener.onValueSet(picker.getValue());
                }
                getDialog().dismiss();
            }
        });
        builder.setView(view);
        dialog = builder.create();
        
        return dialog;
    }
    
    // ------------------------------------------------------
    // Inner Types
    // ------------------------------------------------------
    
    /**
     * An interface to implement in order to get NumberPickerDialogFragment callbacks.
     */
    public static interface OnValueSetListener {
        /**
         * Called when a value has been set in the Dialog.
         * 
         * @param value The set value.
         */
        public void onValueSet(final int value);
    }
    
    /** The text view containing the title of the dialog. */
    private TextView titleView;
    
    /** The button allowing to accept the changes. */
    private TextView setButton;
    
    /** The button allowing to cancel the changes. */
    private TextView cancelButton;
    
    /** The picker to choose the value in. */
    private NumberPicker picker;
}
