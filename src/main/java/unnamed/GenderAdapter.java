/*
 * Lists gender choices in single-choice rows, each shown by the enum's localized label, with
 * UNKNOWN shown blank.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

public final class GenderAdapter extends ArrayAdapter<GenderAdapter.Gender>
{
    public static enum Gender
    {
    	UNKNOWN, MAN, WOMAN;
    	
    	@Override
    	public final String toString()
    	{
    		switch(this)
    		{
    			case MAN: return Strings.get("form.genre.man").toString();
    			case WOMAN: return Strings.get("form.genre.woman").toString();
    			case UNKNOWN:
    			default:
    			return "";
    		}
    	}
    }
    
    public GenderAdapter(Context context)
    {
        // getView casts each row to CheckedTextView, so the root view of this layout must be one.
        super(context, 17367058);
    }
    
    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // Row text is set from Gender.toString, so MAN and WOMAN show localized strings and
        // UNKNOWN shows an empty row.
        CheckedTextView checkedtextview = (CheckedTextView)super.getView(i, view, viewgroup);
        checkedtextview.setText(((Gender)getItem(i)).toString());
        return checkedtextview;
    }
}
