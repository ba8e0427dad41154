package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * The "add a profile" row of the profile list; a tap asks the list's listener to add one, unless
 * the list is choosing profiles.
 */
public final class AddProfileHolder extends ItemBinderAdapter.ViewHolder implements View.OnClickListener {
    @NonNull
    public final TextView label;
    @NonNull
    private final ProfileListAdapter adapter;

    public AddProfileHolder(@NonNull View itemView, @NonNull ProfileListAdapter adapter) {
        super(itemView);
        this.label = (TextView) itemView.findViewById(R.id.item_title);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (!adapter.selectionEnabled) {
            adapter.clickListener.onAddProfile();
        }
    }
}
