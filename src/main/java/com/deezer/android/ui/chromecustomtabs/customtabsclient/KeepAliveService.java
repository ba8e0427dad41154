package com.deezer.android.ui.chromecustomtabs.customtabsclient;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by the browser while one of the app's browser tabs is open, which keeps the app's process
 * alive meanwhile (see CustomTabsLauncher). It offers nothing else.
 */
public class KeepAliveService extends Service {
    private static final Binder BINDER = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return BINDER;
    }
}
