/*
 * Offers a CountryList's countries as filterable choices, each row showing a name and calling
 * code. refresh copies the source's countries and selected index into the full list and then
 * repopulates, either directly or through the filter.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.Collator;
import java.util.List;

public final class CountryChoicesProvider extends FilterableChoicesProvider<Avatar> {
    @NonNull
    public CountryList<Avatar> countrySource;

    public CountryChoicesProvider(@NonNull CountryList<Avatar> countrySource) {
        super(Avatar.class);
        this.countrySource = countrySource;
    }

    protected final View bindView(LayoutInflater inflater, Avatar country, View convertView, ViewGroup parent) {
        CountryViewHolder pointer;
        if (convertView == null) {
            convertView = inflater.inflate(2130968969, parent, false);
            pointer = new CountryViewHolder(convertView);
            convertView.setTag(pointer);
        } else {
            pointer = (CountryViewHolder) convertView.getTag();
        }
        pointer.nameView.setText(country.name);
        pointer.codeView.setText(country.callingCode);
        return convertView;
    }

    public final void refresh() {
        List<Avatar> list = this.countrySource.countries;
        int index = this.countrySource.getSelectedIndex();
        this.items = list;
        this.selectedIndex = index;
        // With no active filter text the whole list is shown at once; otherwise the filter runs
        // again with the stored text, so the new list stays filtered.
        if (TextUtils.isEmpty(this.filter.constraint)) {
            clear();
            populate(list, index);
            return;
        }
        this.filter.filter(this.filter.constraint);
    }

    /** The same as {@link #refresh()}: the choices as the source has them now. */
    public final void prepare() {
        refresh();
    }

    /** The same as {@link #refresh()}. */
    public final void loadCountries() {
        refresh();
    }

    public final boolean matches(@NonNull Avatar candidate, @NonNull String query) {
        Avatar country = candidate;
        // A bare number is read as a calling code, so "33" is matched like "+33".
        if (Validator.isNumeric(query)) {
            query = "+" + query;
        }
        if (query.startsWith("+")) {
            // A lone "+" matches every country; digits after the "+" must prefix callingCode, so
            // "+3" matches "+33" but "+3a" matches nothing.
            if (query.substring(1).length() == 0) {
                return true;
            }
            return Validator.isNumeric(query.substring(1)) && country.callingCode != null && country.callingCode.startsWith(query);
        } else {
            // Otherwise the query must equal the name's first letters under the current locale at
            // primary strength, which ignores case and accents, so "fra" matches "France".
            Collator collator = Collator.getInstance(Translations.getCurrentLocale().locale);
            collator.setStrength(0);
            return (country.name != null && country.name.length() >= query.length() && collator.compare(country.name.substring(0, query.length()), query) == 0) ? true : false;
        }
    }

    public final CharSequence getEmptyText() {
        return "No available country";
    }
}
