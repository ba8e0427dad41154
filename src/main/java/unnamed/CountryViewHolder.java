package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A row of the country picker: the country's name and its dialling code.
 */
final class CountryViewHolder {
    final TextView nameView;
    final TextView codeView;

    CountryViewHolder(View row) {
        nameView = (TextView) row.findViewById(R.id.country_name);
        codeView = (TextView) row.findViewById(R.id.country_code);
    }
}
