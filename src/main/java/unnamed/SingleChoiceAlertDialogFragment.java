package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog window containing a single-choice list of items.
 */
public final class SingleChoiceAlertDialogFragment extends ReasonDialogFragment implements OnClickListener {
	
	/**
	 * The theme used for the dialog.
	 */
	private static final int CONTEXT = 16973939;

	/**
	 * The choices to display in a single-choice alert dialog.
	 */
	private AbstractChoicesProvider<?> choices;
	
	/**
	 * A flag that indicates if the dialog is filterable or not.
	 */
	private boolean filterable = false; 
	
	/**
	 * A flag that indicates if the dialog owns a positive button. 
	 */
	private boolean hasPositiveButton = false;
	
	/**
	 * The index currently selected.
	 */
	private int selectedIndex = -1;
	
	/**
	 * The listener that will be notified of the dialog actions.
	 */
	private OnClickListener listener;
	
	/**
	 * Creates a single-choice alert dialog fragment.
	 * 
	 * @param title The title of the dialog (CharSequence).
	 * @param message The message of the dialog (CharSequence).
	 * @param isCancelable Is the dialog cancelable ? (boolean)
	 * @param isFilterable Is the dialog filterable ? (boolean)
	 * @param positiveText The name of the positive button (CharSequence).
	 * @param negativeText The name of the negative button (CharSequence).
	 * @param neutralText The name of the neutral button (CharSequence).
	 * @param provider The provider of the dialog's choices (AbstractChoicesProvider<?>).
	 * @param onClickListener The listener that will be notified of the selections (DialogInterface.OnClickListener).
	 * @return The resulting dialog fragment.
	 */
	public static SingleChoiceAlertDialogFragment newInstance(final CharSequence title,
                                                              final CharSequence message,
                                                              final boolean isCancelable,
                                                              final boolean isFilterable,
                                                              final CharSequence positiveText,
                                                              final CharSequence negativeText,
                                                              final CharSequence neutralText,
                                                              final AbstractChoicesProvider<?> provider,
                                                              final DialogInterface.OnClickListener onClickListener) {
		// The provider and listener are held in fields only and are not restored if the fragment
		// is recreated; the recreated dialog closes.
		final SingleChoiceAlertDialogFragment fragment = new SingleChoiceAlertDialogFragment();
		fragment.listener = onClickListener;
		fragment.choices = provider;
		
		final Bundle bundle = new Bundle();
		bundle.putCharSequence("SingleChoiceAlertDialogFragment.title", title);
        bundle.putCharSequence("SingleChoiceAlertDialogFragment.message", message);
		bundle.putBoolean("SingleChoiceAlertDialogFragment.filterable", isFilterable);
        // The button keys use the AlertDialogFragment prefix, unlike the other keys. Reader and
        // writer must match.
        bundle.putCharSequence("AlertDialogFragment.button.positive", positiveText);
        bundle.putCharSequence("AlertDialogFragment.button.negative", negativeText);
        bundle.putCharSequence("AlertDialogFragment.button.neutral", neutralText);
		
		fragment.setArguments(bundle);
        fragment.setCancelable(isCancelable);
		return fragment;
	}
	
	// *******************************************************************
	// INTERNAL TOOLS
	// *******************************************************************
	
	/**
	 * Sets the state of the positive button.
	 * 
	 * @param isEnabled Should the button be enabled ?
	 */
	private void setPositiveEnabled(final boolean isEnabled) {
	    final Dialog dialog = getDialog();
	    // button1 is the positive button. It is present only after show and only when a positive
	    // text was given.
	    final Button positiveButton = (Button) dialog.findViewById(android.R.id.button1);
		positiveButton.setEnabled(isEnabled);
	}
	
	// *******************************************************************
	// DIALOG INTERACTIONS
	// *******************************************************************
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	    int transmittedWhich = which;
	    // Non-negative values are list positions; negative values are DialogInterface button ids.
	    if (which >= 0) {
            this.choices.setSelectedItem(which);
        }
	    if (this.hasPositiveButton) {
	        // With a positive button, selecting an item only records it and enables the
	        // positive button; the listener is notified once the positive button is clicked.
	        if (which >= 0) {
	            // If there is a positive button, we're just making sure that the value
	            // selected is correct, but we're not notifying the listener.
	            this.selectedIndex = this.choices.getSelectedPosition();
	            setPositiveEnabled(true);
	            return;
	        } else if (which == DialogInterface.BUTTON_POSITIVE) {
	            // Positive button is handled like the item selection.
	            transmittedWhich = this.selectedIndex;
	        }
        }
		// The object is notified.
		this.listener.onClick(dialog, transmittedWhich);
		// Close this dialog if necessary.
		if (transmittedWhich >= 0) {
			dismiss();
		}
	}
	
	// *******************************************************************
	// DIALOG CREATION
	// *******************************************************************
	
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// Recreated by the system (a rotation), the dialog has lost its choices and listener, so
		// it closes.
		if (this.choices == null) {
			dismiss();
			return super.onCreateDialog(savedInstanceState);
		}
		Dialog dialog = null;
		
		final Bundle args = getArguments();
        
        final CharSequence title = args.getCharSequence("SingleChoiceAlertDialogFragment.title");
        final CharSequence message = args.getCharSequence("SingleChoiceAlertDialogFragment.message");
        this.filterable = args.getBoolean("SingleChoiceAlertDialogFragment.filterable");
        final CharSequence positiveText = args.getCharSequence("AlertDialogFragment.button.positive");
        final CharSequence negativeText = args.getCharSequence("AlertDialogFragment.button.negative");
        final CharSequence neutralText = args.getCharSequence("AlertDialogFragment.button.neutral");
        
        // CONTEXT is a theme resource id applied through the ContextThemeWrapper.
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), CONTEXT);
        	
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setInverseBackgroundForced(true);
        
        if (title != null) {
            builder.setTitle(title);
        }
        if(message != null) {
            builder.setMessage(message);
        }
        

        if (positiveText != null) {
            this.hasPositiveButton = true;
            builder.setPositiveButton(positiveText, this);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, this);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, this);
        }
        
        // The provider must be initialised and refreshed before its adapter and selection are used
        // below.
        this.choices.init(context);
		this.choices.refresh();
		this.selectedIndex = this.choices.getSelectedPosition();
		
		final LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.dialog_single_choice_layout, null);
		final ListView listView = (ListView) layout.findViewById(android.R.id.list);
		
		// Handle the filterable dialogs : an item is added to the dialog layout to display a filter
		// setting.
		if (this.filterable && this.choices instanceof FilterableChoicesProvider<?>) {
			final View filterView = layout.findViewById(R.id.filterLayout);
			final AutoCompleteTextView filterText =
				(AutoCompleteTextView) layout.findViewById(R.id.filterText);
			final View clearFilter = layout.findViewById(R.id.filterClear);
			final View filterSeparator = layout.findViewById(R.id.filter_separator);
			filterView.setVisibility(View.VISIBLE);
			filterSeparator.setVisibility(View.VISIBLE);
			filterText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(final View v, final boolean hasFocus) {
				    // On first focus once the list is measured, the list parent's height is frozen
				    // at its measured size so the keyboard or filtering does not resize it (a focus
				    // that comes before the first layout would freeze it at 0). The listener then
				    // removes itself so this runs once.
				    final ViewParent parent = listView.getParent();
					// Fix the height of the list's parent to its measured height.
					if (parent instanceof View && ((View) parent).getMeasuredHeight() > 0) {
						final View parentView = (View) parent;
						final ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
						layoutParams.height = parentView.getMeasuredHeight();
						filterText.setOnFocusChangeListener(null);
					}
				}
			});
			filterText.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(final Editable s) {
					// The clear button is shown only while there is filter text.
					if (TextUtils.isEmpty(s)) {
						clearFilter.setVisibility(View.GONE);
					} else {
						clearFilter.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void beforeTextChanged(final CharSequence s, final int start,
						final int count, final int after) {
				}
				
				@SuppressWarnings("unchecked")
				@Override
				public void onTextChanged(final CharSequence s, final int start,
						final int before, final int count) {
					((FilterableChoicesProvider<Object>) SingleChoiceAlertDialogFragment.this.choices)
						.filter.filter(s);
				}
			});
			clearFilter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					filterText.setText("");
				}
			});
		}
				
		listView.setDividerHeight(0);
		listView.setFastScrollEnabled(true);
		listView.setAdapter(this.choices.adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Item taps go through the same onClick as the buttons, with the position as
                // which.
                onClick(getDialog(), position);
            }
        });
		// -1 means no selection, and nothing is checked.
		if (this.selectedIndex != -1) {
			listView.setItemChecked(this.selectedIndex, true);
		}
		
		// Setup the empty view, if any.
		final View emptyLayout = layout.findViewById(R.id.empty_layout);
		final TextView emptyView = (TextView) layout.findViewById(R.id.empty_text);
		final View loadingLayout = layout.findViewById(R.id.loading_layout);
		final View listSeparator = layout.findViewById(R.id.list_separator);
		final ViewGroup loadingContainer = (ViewGroup) layout.findViewById(R.id.loading_container);
		CharSequence empty = this.choices.getEmptyText();
		// A null empty text from the provider falls back to a shared string.
		if (empty == null) {
			empty = Strings.get("nodata.items");
		}
		emptyView.setText(empty);
		emptyLayout.setVisibility(View.GONE);
		listSeparator.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		loadingContainer.setVisibility(View.INVISIBLE);
		// While the adapter is empty the ListView shows emptyLayout in its place. It is hidden
		// here so the ListView controls its visibility.
		listView.setEmptyView(emptyLayout);
		
		builder.setView(layout);
		
		dialog = builder.create();
		// ADJUST_RESIZE keeps the filter field and list visible above the keyboard.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		return dialog;
	}
	
	@Override
	public void onStart() {
	    super.onStart();
		// Keep the positive button disabled until an item is selected.
		if (this.selectedIndex < 0) {
			setPositiveEnabled(false);
		}
	}
}
