/*
 * Stand-in for the social-login SDK's sender of analytics ("scribe") event files, which this build
 * can't have: only what the app uses. The SDK's service can't be reached, so no batch is ever
 * sent and the files stay for a later try.
 */
package com.twitter.sdk.android.core.internal.scribe;

import java.io.File;
import java.util.List;

import unnamed.EventFilesSender;

public class ScribeFilesSender implements EventFilesSender {
    @Override
    public boolean send(List<File> files) {
        return false;
    }
}
