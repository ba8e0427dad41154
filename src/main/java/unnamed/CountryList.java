package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * A choice list of the account forms (the countries of the phone field, for example) and the item
 * chosen in it.
 */
public final class CountryList<T> {
    /** The chosen item; null while none is chosen. */
    @Nullable
    public T value;
    /** The choices, in the order shown. */
    @NonNull
    public List<T> countries = Collections.emptyList();

    public void setItems(@NonNull List<T> items) {
        countries = items;
    }

    public void setSelected(@Nullable T item) {
        value = item;
    }

    /** The position of the chosen item among the choices; -1 when none is chosen. */
    public int getSelectedIndex() {
        return countries.indexOf(value);
    }

    /** Chooses the item at that position; a position outside the list changes nothing. */
    public void select(int index) {
        if (index >= 0 && index < countries.size()) {
            value = countries.get(index);
        }
    }
}
