/*
 * Plain holder for five nullable texts and URLs plus an integer status; toString prints all six
 * values.
 */
package unnamed;

import android.support.annotation.Nullable;

@SuppressWarnings("unused")
public final class NoFreemiumData {
    @Nullable
    public String url;

    @Nullable
    public String signUpText;

    @Nullable
    public String waitText;

    @Nullable
    public String connectingText;

    @Nullable
    public String paymentUrl;

    /**
     * This is -1 until it is assigned, so an unset status differs from any value of zero or more.
     */
    public int status = -1;

    @Override
    public final String toString() {
        // The printed labels differ from the field names, for example status prints as
        // mNoFreemiumStatus. A null string field prints as null inside quotes, for example
        // mNoFreemiumUrl='null'.
        return new StringBuilder()
               .append("NoFreemiumData").append("{").append("mNoFreemiumStatus")
               .append("=").append(status).append(", ").append("mNoFreemiumUrl")
               .append("='").append(url).append('\'').append(", ")
               .append("mNoFreemiumSignUpText").append("='").append(signUpText)
               .append('\'').append(", ").append("mNoFreemiumWaitText").append("='")
               .append(waitText).append('\'').append(", ").append("mNoFreemiumConnectingText")
               .append("='").append(connectingText).append('\'').append(", ")
               .append("mNoFreemiumPaymentUrl").append("='").append(paymentUrl).append('\'')
               .append('}').toString();
    }
}
