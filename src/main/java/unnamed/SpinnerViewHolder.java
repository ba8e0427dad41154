package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Row of a spinner (the view of id "spinner" in the row's layout) whose choices come from the
 * source; the user's pick goes back to the source.
 */
public final class SpinnerViewHolder extends ItemBinderAdapter.ViewHolder implements AdapterView.OnItemSelectedListener {
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final SpinnerFactory source;

    public SpinnerViewHolder(@NonNull View itemView, @NonNull SpinnerFactory source) {
        super(itemView);
        this.spinner = (Spinner) itemView.findViewById(R.id.spinner);
        this.source = source;
        this.spinner.setAdapter(source.createAdapter(itemView.getContext()));
        this.spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Setting the source's own position back is not a change.
        if (position != source.getSelectedPosition()) {
            source.setSelectedPosition(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
