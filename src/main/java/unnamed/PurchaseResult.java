/*
 * Wraps a billing response code with a readable message; code 0 counts as success.
 */
package unnamed;

import deezer.android.googleinappbilling.IabHelper;

public final class PurchaseResult {
    public int code;
    public String message;

    public PurchaseResult(int response, String message) {
        this.code = response;
        // A null or blank message is replaced by IabHelper's description of the code; otherwise
        // that description is appended in parentheses.
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.describeResponse(response);
            return;
        }
        this.message = message + " (response: " + IabHelper.describeResponse(response) + ")";
    }

    public final boolean isSuccess() {
        return this.code == 0;
    }

    @Override
    public final String toString() {
        return "IabResult: " + this.message;
    }
}
