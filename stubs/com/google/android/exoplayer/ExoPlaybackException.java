package com.google.android.exoplayer;

/**
 * Stand-in for the media engine's playback error (exoplayer r1.5, not served); this build plays
 * no audio through that engine, so its name is all the player compares.
 */
public final class ExoPlaybackException extends Exception {
}
