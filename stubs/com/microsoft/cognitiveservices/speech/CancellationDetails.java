// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): why a recognition was canceled.
package com.microsoft.cognitiveservices.speech;

public final class CancellationDetails {
    private final SpeechRecognitionResult result;

    private CancellationDetails(SpeechRecognitionResult result) {
        this.result = result;
    }

    public static CancellationDetails fromResult(SpeechRecognitionResult result) {
        return new CancellationDetails(result);
    }

    public CancellationReason getReason() {
        // Always Error in this stub; the Speech SDK can also report EndOfStream.
        return CancellationReason.Error;
    }

    public CancellationErrorCode getErrorCode() {
        return result.errorCode;
    }

    public String getErrorDetails() {
        return result.errorDetails;
    }
}
