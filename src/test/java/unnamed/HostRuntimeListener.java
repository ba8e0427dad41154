package unnamed;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Gives the test JVM the default uncaught-exception handler that a device's runtime always has, so
 * that the app's CrashHandler, which hands each crash on to the handler it was put over, has one
 * (with none it ends the process, which here would end the whole test run). It prints the crash,
 * as the JVM does without a handler. The pom's surefire configuration sets it for every run.
 */
public final class HostRuntimeListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                error.printStackTrace();
            });
        }
    }
}
