package callback;

/**
 * Progress of one spoken output (SpeechTask synthesis, then AudioPlayer playback).
 */
public interface PlaybackCallback {
    /** Synthesis or playback is about to begin. */
    void onReset();

    /** The file at path started playing. */
    void onStart(String path);

    /** Playback ended, was stopped or was cancelled. */
    void onComplete();

    /** The player could not play the file at path. */
    void onError(String path);

    /** Synthesis failed. */
    void onFailure();
}
