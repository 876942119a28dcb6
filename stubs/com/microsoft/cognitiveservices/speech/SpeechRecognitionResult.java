// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): the outcome of one recognition.
package com.microsoft.cognitiveservices.speech;

public final class SpeechRecognitionResult {
    private final ResultReason reason;
    private final String text;
    final CancellationErrorCode errorCode;
    final String errorDetails;

    SpeechRecognitionResult(ResultReason reason, String text, CancellationErrorCode errorCode, String errorDetails) {
        this.reason = reason;
        this.text = text;
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    public ResultReason getReason() {
        return reason;
    }

    /** The recognized text; empty unless the reason is RecognizedSpeech. */
    public String getText() {
        return text;
    }

    /** Holds no native handle here, so there is nothing to release. */
    public void close() {
    }
}
