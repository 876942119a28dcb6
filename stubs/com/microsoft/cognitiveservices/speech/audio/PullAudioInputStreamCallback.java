// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): the pull audio source an app supplies.
package com.microsoft.cognitiveservices.speech.audio;

/**
 * Audio pulled by a recognizer: read fills the buffer and returns the byte count; 0 or less
 * means the stream has ended. close is called when the audio config using it is closed.
 */
public abstract class PullAudioInputStreamCallback {
    public abstract int read(byte[] dataBuffer);

    public abstract void close();
}
