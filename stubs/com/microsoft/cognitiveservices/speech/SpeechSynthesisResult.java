// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): the outcome of one synthesis.
package com.microsoft.cognitiveservices.speech;

public final class SpeechSynthesisResult {
    private final ResultReason reason;
    final CancellationErrorCode errorCode;
    final String errorDetails;

    SpeechSynthesisResult(ResultReason reason, CancellationErrorCode errorCode, String errorDetails) {
        this.reason = reason;
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
    }

    public ResultReason getReason() {
        return reason;
    }

    /** The audio went to the configured file, so the result holds nothing to release. */
    public void close() {
    }
}
