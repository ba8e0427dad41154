package deezer.android.app;

import android.app.Application;
import android.content.Context;

import unnamed.Preferences;
import unnamed.Translations;

/**
 * The application. Its static fields, all this same object, are set before anything else runs,
 * because some classes read them in their static initializers.
 */
public class DZMidlet extends Application {
    public static DZMidlet instance;
    public static DZMidlet application;
    public static DZMidlet f;
    public static DZMidlet appContext;
    public static DZMidlet context;
    public static DZMidlet applicationContext;

    /** The app's shared objects. */
    public Preferences preferences;

    public static DZMidlet from(Context context) {
        return (DZMidlet) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        instance = application = f = appContext = context = applicationContext = this;
        super.onCreate();
        preferences = new Preferences();
        Translations.updateLocale();
    }
}
