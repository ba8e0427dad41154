/*
 * Lazily created singleton over the LOCALIZATION_PREFS shared-preferences store, bound to the
 * application instance.
 */
package unnamed;

import android.content.Context;

import deezer.android.app.DZMidlet;

public final class LocalizationPreferences extends PreferenceStore
{
    private static LocalizationPreferences instance = null;

    private LocalizationPreferences(Context context)
    {
        super(context, new SharedPrefsAdapter("LOCALIZATION_PREFS"));
    }

    public static LocalizationPreferences getInstance()
    {
        if (instance == null)
        {
            instance = new LocalizationPreferences(DZMidlet.instance);
            try
            {
                // Migration runs once, right after creation. A failure is logged and the instance
                // is still returned, so later calls never retry the migration.
                SettingsMigrator.migrate(instance);
            }
            catch (Exception ex)
            {
                new StringBuilder("Exception migrating old localization preferences\n").append(ex.toString());
                Log2.info();
            }
        }
        return instance;
    }
}
