package unnamed;

import android.support.annotation.Nullable;

/**
 * A choice list of the account forms (the countries of the phone field, for example) and the item
 * chosen in it.
 */
public final class CountryList<T> {
    /** The chosen item; null while none is chosen. */
    @Nullable
    public T value;
}
