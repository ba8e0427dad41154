/*
 * Immutable wrapper that holds one non-null UserData response, set in the constructor.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class ResponseWrapper {

    @NonNull
    public final UserData response;

    public ResponseWrapper(@NonNull UserData response) {
        this.response = response;
    }
}
