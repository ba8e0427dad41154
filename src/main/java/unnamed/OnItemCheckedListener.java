package unnamed;

import android.content.DialogInterface;

/**
 * An interface used to detect when a specific item of a dialog has been checked.
 */
public interface OnItemCheckedListener
{
	/**
	 * Called when a specific item is checked, like a check box.
	 * 
	 * @param dialog The dialog owning the item.
	 * @param which The identifier associated with this item.
	 * @param isChecked Flag indicating if the item is checked or not.
	 */
	void onItemChecked(DialogInterface dialog, int which, boolean isChecked);
}
