// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): result reasons (the ones used here).
package com.microsoft.cognitiveservices.speech;

public enum ResultReason {
    NoMatch,
    Canceled,
    RecognizedSpeech,
    SynthesizingAudioCompleted
}
