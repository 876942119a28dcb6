// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): speech settings.
package com.microsoft.cognitiveservices.speech;

/**
 * There is no speech service here (synthesis and recognition run on local tools), so the
 * subscription key and region are taken but not used.
 */
public final class SpeechConfig {
    private String speechSynthesisVoiceName = "en-US-JennyNeural";
    private String speechRecognitionLanguage = "en-US";

    private SpeechConfig() {
    }

    /**
     * No check here; the Speech SDK rejects a null or blank key or region.
     */
    public static SpeechConfig fromSubscription(String subscriptionKey, String region) {
        return new SpeechConfig();
    }

    public String getSpeechSynthesisVoiceName() {
        return speechSynthesisVoiceName;
    }

    /** A name such as "zh-CN-XiaoxiaoNeural"; its language picks the voice. */
    public void setSpeechSynthesisVoiceName(String value) {
        speechSynthesisVoiceName = value;
    }

    public String getSpeechRecognitionLanguage() {
        return speechRecognitionLanguage;
    }

    /** A locale such as "en-US". */
    public void setSpeechRecognitionLanguage(String value) {
        speechRecognitionLanguage = value;
    }

    /** Holds no native handle here, so there is nothing to release. */
    public void close() {
    }
}
