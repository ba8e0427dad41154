package com.deezer.android.ui.fragment.handler.helper;

/**
 * A collection the user asked to play holds no tracks.
 */
public final class EmptyCollectionException extends RuntimeException {
}
