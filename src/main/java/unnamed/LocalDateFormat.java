/*
 * Gives each thread its own SimpleDateFormat, which is not thread-safe. The format uses the
 * translation locale, or the device default when no language is loaded.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class LocalDateFormat extends ThreadLocal
{
    @Override
    protected final Object initialValue()
    {
        Locale locale;
        if (Translations.getLocale() == null)
        {
            locale = Locale.getDefault();
        } else
        {
            locale = Translations.getLocale();
        }
        return new SimpleDateFormat("yyyy-MM-d", locale);
    }
}
