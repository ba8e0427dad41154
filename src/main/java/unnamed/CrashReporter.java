package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps crash reports for the ads code. The process is usually about to die, so a report is
 * written at once, one JSON line each, to a file in the app's files folder; the ad network that
 * would collect them is not part of this build.
 */
public final class CrashReporter {
    static final String FILE_NAME = "crash-reports.jsonl";
    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static synchronized void send(ReportRequest request, Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write((request.toJson().toString() + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Could not keep the crash report", e);
        }
    }
}
