package com.deezer.indexing;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.IndexableItem;

/**
 * Keeps the pages that the device's search index should know as being viewed now: a page's entry
 * is added when it starts (or shows) and removed when it stops (or hides). No indexing service is
 * linked into the app, so the entries stay with the app.
 */
public final class AppIndexerService {
    private static final Set<IndexableItem> VIEWED = new LinkedHashSet<>();

    private AppIndexerService() {
    }

    /**
     * A page without an activity is not on screen, so it is not indexed.
     */
    public static synchronized void startIndexing(@Nullable Activity activity, @NonNull IndexableItem item) {
        if (activity != null) {
            VIEWED.add(item);
        }
    }

    public static synchronized void stopIndexing(@Nullable Activity activity, @NonNull IndexableItem item) {
        VIEWED.remove(item);
    }
}
