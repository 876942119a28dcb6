// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): text to speech through Debian's espeak-ng.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Speaks text into the WAV file of the audio config with espeak-ng, in the language of the
 * configured voice name. If espeak-ng is missing or fails, the result is Canceled with details.
 */
public final class SpeechSynthesizer {
    private final SpeechConfig speechConfig;
    private final AudioConfig audioConfig;
    private final ExecutorService executor = Tools.worker();

    public SpeechSynthesizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.speechConfig = speechConfig;
        this.audioConfig = audioConfig;
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        return executor.submit(() -> speak(text));
    }

    private SpeechSynthesisResult speak(String text) {
        String path = audioConfig.getWavFileOutput();
        try {
            // Only the voice name's language reaches espeak-ng, so the SDK's neural voice itself
            // and the speech config's other settings, such as output format, have no effect in
            // this stub.
            Tools.run(Tools.tool("espeak-ng"), "-v", espeakVoice(speechConfig.getSpeechSynthesisVoiceName()), "-w", path, "--", text);
        } catch (IOException | InterruptedException e) {
            return new SpeechSynthesisResult(ResultReason.Canceled, CancellationErrorCode.RuntimeError, e.getMessage());
        }
        // A WAV header alone is 44 bytes.
        if (new File(path).length() <= 44) {
            return new SpeechSynthesisResult(ResultReason.Canceled, CancellationErrorCode.RuntimeError, "espeak-ng wrote no audio to " + path);
        }
        return new SpeechSynthesisResult(ResultReason.SynthesizingAudioCompleted, null, null);
    }

    /** "zh-CN-XiaoxiaoNeural" → cmn, "en-US-…" → en-us, otherwise the language part ("ja", "fr", …). */
    static String espeakVoice(String voiceName) {
        String[] parts = voiceName.toLowerCase(Locale.ROOT).split("-");
        if (parts[0].equals("zh")) {
            return "cmn";
        }
        if (parts[0].equals("en") && parts.length > 1) {
            return "en-" + parts[1];
        }
        return parts[0];
    }

    public void close() {
        executor.shutdown();
    }
}
