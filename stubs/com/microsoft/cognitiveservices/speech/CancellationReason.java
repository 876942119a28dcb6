// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): why a result was canceled.
package com.microsoft.cognitiveservices.speech;

public enum CancellationReason {
    /**
     * The SDK also has EndOfStream and CancelledByUser.
     */
    Error
}
