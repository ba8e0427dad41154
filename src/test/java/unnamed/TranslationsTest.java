package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** D8: the UI language is picked at start and keys are translated with their arguments. */
@RunWith(RobolectricTestRunner.class)
public class TranslationsTest {

    @Test
    public void startLoadsTheSystemLanguageAndTranslatesKeys() {
        // The app's start ran updateLocale: the system locale is en_US.
        assertSame(Language.ENGLISH_US, Translations.getCurrentLocale());
        assertEquals("Welcome", Strings.get("title.welcome"));
        assertEquals(" The track Song couldn't be downloaded. \n Please retry later.",
                Strings.get("message.store.download.error", "Song"));
    }

    @Test
    public void missingKeysAndArgumentsShowADash() {
        assertEquals(" - ", Translations.translate("no.such.key"));
        // The key exists, but its {0} has no argument.
        assertEquals(" The track  -  couldn't be downloaded. \n Please retry later.",
                Translations.translate("message.store.download.error"));
    }

    @Test
    public void aSavedLanguageWithoutTablesFallsBackToEnglish() {
        Locale.setDefault(Locale.FRANCE);
        try {
            Translations.updateLocale();
            assertSame(Language.ENGLISH, Translations.getCurrentLocale());
            assertEquals("en", LocalizationPreferences.getInstance().getString("d4db71b5", null));
            Calendar day = Calendar.getInstance();
            day.set(2020, Calendar.MARCH, 4);
            assertEquals("3/4/20", Translations.formatDate(day));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }
}
