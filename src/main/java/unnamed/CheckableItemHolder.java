/*
 * Keeps an item view and its checkable text child, looked up and cast once at construction so
 * binding code reuses the reference.
 */
package unnamed;

import android.view.View;

import com.deezer.android.ui.widget.CheckableTextView;

public final class CheckableItemHolder {
	public final CheckableTextView checkableText;
	protected View rootView;

	public CheckableItemHolder(View itemView) {
		this.rootView = itemView;
		this.checkableText = (CheckableTextView) itemView.findViewById(R.id.checkable_text);
	}
}
