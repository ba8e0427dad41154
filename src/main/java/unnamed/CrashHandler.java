/*
 * Handles uncaught exceptions. It sends a crash report only when the stack trace mentions
 * "com.facebook.ads". It then passes the exception to the previous handler, or, when there is
 * none, kills the process and exits with status 10.
 */
package unnamed;

import android.content.Context;
import android.os.Process;
import android.support.annotation.Nullable;

public final class CrashHandler
        implements java.lang.Thread.UncaughtExceptionHandler
{
    private final Context appContext;
    private final java.lang.Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * The previous handler may be null, but the context may not. Only the application context is
     * kept, so the handler holds on to no Activity.
     */
    public CrashHandler(@Nullable java.lang.Thread.UncaughtExceptionHandler uncaughtexceptionhandler, Context context)
    {
        defaultHandler = uncaughtexceptionhandler;
        if (context == null)
        {
            throw new IllegalArgumentException("Missing Context");
        } else
        {
            appContext = context.getApplicationContext();
            return;
        }
    }

    public final void uncaughtException(Thread thread, Throwable throwable)
    {
        String s = StackTraces.stackTraceOf(throwable);
        if (s != null && s.contains("com.facebook.ads"))
        {
            CrashReport crashreport = new CrashReport(s, ErrorCodes.appCrash);
            CrashReporter.send(new ReportRequest(AppInfo.getPackageName(), AppInfo.getVersionName(), crashreport), appContext);
        }
        if (defaultHandler != null)
        {
            defaultHandler.uncaughtException(thread, throwable);
            return;
        }
        // Both shutdown calls swallow any Throwable, so the handler itself never throws from here.
        try
        {
            Process.killProcess(Process.myPid());
        } catch (Throwable throwable1) { }
        try
        {
            System.exit(10);
            return;
        } catch (Throwable throwable2)
        {
            return;
        }
    }
}
