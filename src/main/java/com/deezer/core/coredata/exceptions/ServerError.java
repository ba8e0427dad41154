package com.deezer.core.coredata.exceptions;

import android.support.annotation.NonNull;

/**
 * The server refused a request and said why with an error code.
 */
public class ServerError extends Exception {

    /**
     * Why the server refused. DUPLICATE: what was to be added is already there.
     */
    public enum ErrorCode {
        DUPLICATE,
        OTHER;

        /** The code the server wrote (for example "DUPLICATE"); OTHER for any it did not say so. */
        @NonNull
        public static ErrorCode of(String name) {
            for (ErrorCode code : values()) {
                if (code.name().equalsIgnoreCase(name)) {
                    return code;
                }
            }
            return OTHER;
        }
    }

    @NonNull
    public final ErrorCode errorCode;

    public ServerError(@NonNull ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
