/*
 * Pairs a crash report with the package and version name of the app it came from, and flattens all
 * of it into one JSON object for sending.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A crash report with the app it came from, as CrashReporter sends it.
 */
public final class ReportRequest {
    public final String packageName;
    public final String versionName;
    public final CrashReport report;

    public ReportRequest(String packageName, String versionName, CrashReport report) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.report = report;
    }

    /**
     * Each put returns the same object, so the chain builds it in place; a null field leaves its
     * key out, since put with null removes the mapping.
     */
    final JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("package", packageName)
                .put("version", versionName)
                .put("kind", report.kind)
                .put("time", report.time)
                .put("trace", report.stackTrace);
    }
}
