package com.google.android.exoplayer.extractor;

/**
 * Stand-in for the media engine's extractor source (exoplayer r1.5, not served): only its error
 * for a stream whose format no extractor reads, whose name the player compares.
 */
public final class ExtractorSampleSource {
    private ExtractorSampleSource() {
    }

    public static final class UnrecognizedInputFormatException extends Exception {
    }
}
