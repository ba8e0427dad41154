/*
 * Holds the active language and a shared key-to-string table. The table is filled by reflection
 * from a per-language TranslationLoader class. Entries are formatted by replacing numbered brace
 * placeholders with arguments. updateLocale chooses the language from the device setting or saved
 * preferences, falls back to English and saves the choice. translate and format2 return " - "
 * until a language is loaded, or when a key or argument is missing.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;

public final class Translations
{
    private static Language currentLocale = null;
    private static final Language defaultLocale;
    private static Hashtable translations = new Hashtable();

    public static String translate(String s)
    {
        return format2(s, (null));
    }

    public static String format2(String s, Object aobj[])
    {
        if (s == null || translations == null || currentLocale == null)
        {
            return " - ";
        }
        String s1 = (String)translations.get(s);
        if (s1 == null || s1.length() == 0)
        {
            return " - ";
        }
        StringBuffer stringbuffer = new StringBuffer();
        // i: start of pending literal text, j: position of the opening brace, k: brace depth
        int i = 0;
        int j = -1;
        int k = 0;
        // Only top-level braces matter. At depth 1 the text before the brace is flushed, and at
        // the matching close the inner text is formatted as an argument index. With arguments [x],
        // "Hi {0}!" gives "Hi x!", while nested braces stay part of the index and format to " - ".
        for (int k1 = 0; k1 < s1.length(); k1++)
        {
            if (s1.charAt(k1) == '{')
            {
                k++;
                if (k == 1)
                {
                    stringbuffer.append(s1.substring(i, k1));
                    i = k1;
                    j = k1;
                }
            }
            if (s1.charAt(k1) == '}')
            {
                if (k == 1)
                {
                    stringbuffer.append(formatArgument(s1.substring(j + 1, k1), aobj));
                    i = k1 + 1;
                    j = -1;
                }
                k--;
            }
        }
        // An unclosed brace formats the rest of the text after it as an argument; otherwise the
        // literal tail after the last closing brace is appended.
        if (k > 0)
        {
            stringbuffer.append(formatArgument(s1.substring(j + 1), aobj));
        } else
        {
            stringbuffer.append(s1.substring(i));
        }
        return stringbuffer.toString();
    }

    private static String formatArgument(String s, Object aobj[])
    {
        int i;
        try
        {
            i = Integer.parseInt(s);
            // The index must parse as an integer inside the argument array. A null array, a
            // negative or out-of-range index and a null element all give " - ".
            if (aobj == null || i < 0 || i >= aobj.length)
            {
                return " - ";
            }
        }
        catch (NumberFormatException numberformatexception)
        {
            return " - ";
        }
        if (aobj[i] == null)
        {
            return " - ";
        }
        try
        {
            return aobj[i].toString();
        }
        catch (NumberFormatException numberformatexception)
        {
            return " - ";
        }
    }

    public static String formatDate(Calendar calendar)
    {
        // Uses the short date style (3) with the current language's code, so a language must
        // already be loaded.
        return DateFormat.getDateInstance(3, new Locale(currentLocale.code)).format(calendar.getTime());
    }

    public static void updateLocale()
    {
        // Builds a code such as en_US from the device locale, or only the language when no country
        // is set.
        String language = java.util.Locale.getDefault().getLanguage();
        String country=java.util.Locale.getDefault().getCountry();
        if(!country.equals(""))
            language+="_"+country;

        Language language1;
        String compare;
        Log2.info();
        language1 = Language.fromCode(language);
        boolean needLoadFromSettings = true;

        if(language1!=null) {
            // a newly seen system language is taken and remembered
            compare = LocalizationPreferences.getInstance().getString("CC2B9CCC", null);
            // Only when the device language equals the last recorded one does the saved user
            // choice take over. An unknown device language also goes to the saved choice, and then
            // to English when nothing is saved.
            needLoadFromSettings = (compare != null && compare.equals(language1.code));
            if (!needLoadFromSettings) {
                LocalizationPreferences preferences = LocalizationPreferences.getInstance();
                preferences.putString("CC2B9CCC", language1.code);
                preferences.apply();
            }
        }
        if(needLoadFromSettings) {
            language1 = Language.fromCode(LocalizationPreferences.getInstance().getString("d4db71b5", null));
            if(language1==null)
                language1=defaultLocale;
        }

        if (language1 != null && language1 == currentLocale) {
            return;
        }
        Language locale = null;
        if (language1 == null) {
            locale = defaultLocale;
        }
        else {
            locale = language1;
        }
        try {
            // A failed load retries with English, and a RuntimeException is thrown if that also
            // fails. The saved language is updated only after a successful load.
            loadLocale(locale);
        }
        catch (Exception e) {
            //if locale is not implemented fall back to the default one
            Log2.error();

            ErrorReporter.log("" + "Locale " + language1 + " is not supported, switching to default.\n" +
                    e.getMessage());
            try {
                locale = defaultLocale;
                loadLocale(locale);
            }
            catch (Exception e2) {
                Log2.error();

                throw new RuntimeException(
                        "Default locale could not be loaded !", e2);
            }
        }
        LocalizationPreferences preferences = LocalizationPreferences.getInstance();
        preferences.putString("d4db71b5", locale.code);
        preferences.apply();
    }

    private static void loadLocale(@NonNull Language locale)
            throws Exception {
        try {
            // The loader class name is dz.utils.lang.Lang_ plus the upper-cased language code, and
            // newInstance needs an accessible no-argument constructor. currentLocale changes only
            // if load returns normally.
            Class loaderClass = Class.forName("dz.utils.lang.Lang_"
                    + locale.code.toUpperCase());

            TranslationLoader loader = (TranslationLoader) loaderClass
                    .newInstance();
            loader.load(translations);
            currentLocale = locale;
        } catch (Exception e) {
            Log2.error();

            throw new Exception("Resource loading failed for " + locale);
        }
    }

    public static void putTranslation(String key, String translations)
    {
        Translations.translations.put(key, translations);
    }

    @Nullable
    public static Locale getLocale()
    {
        if(currentLocale==null)
            return null;
        return currentLocale.locale;
    }

    @Nullable
    public static Language getCurrentLocale() {
        return currentLocale;
    }

    static
    {
        defaultLocale = Language.ENGLISH;
    }

}
