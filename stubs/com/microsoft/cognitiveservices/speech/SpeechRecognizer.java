// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): speech to text through Debian's pocketsphinx.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Pulls PCM from the audio config's stream until read returns 0 or less (or the recognizer is
 * closed), writes it as a WAV file and hands it to pocketsphinx_continuous. Only en-US has a
 * model here; other languages, a missing tool or a failing run give a Canceled result.
 */
public final class SpeechRecognizer {
    private static final String MODEL = "/usr/share/pocketsphinx/model/en-us/";
    private final SpeechConfig speechConfig;
    private final AudioConfig audioConfig;
    private final ExecutorService executor = Tools.worker();
    private volatile boolean closed;

    public SpeechRecognizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        this.speechConfig = speechConfig;
        this.audioConfig = audioConfig;
    }

    public Future<SpeechRecognitionResult> recognizeOnceAsync() {
        return executor.submit(this::recognize);
    }

    private SpeechRecognitionResult recognize() {
        PullAudioInputStreamCallback input = audioConfig.getStreamInput();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[3200];
        int count;
        // Reads to the end of the stream and recognises all of it at once; the Speech SDK's
        // recognizeOnceAsync ends at the first utterance's trailing silence.
        while (!closed && (count = input.read(buffer)) > 0) {
            pcm.write(buffer, 0, count);
        }
        String language = speechConfig.getSpeechRecognitionLanguage();
        if (!"en-US".equalsIgnoreCase(language)) {
            return canceled(CancellationErrorCode.BadRequest, "No recognition model for " + language + " on this machine (only en-US)");
        }
        File wav = null;
        try {
            wav = File.createTempFile("speechsdk", ".wav");
            Files.write(wav.toPath(), wave(pcm.toByteArray(), audioConfig.getStreamFormat()));
            String text = Tools.run(Tools.tool("pocketsphinx_continuous"), "-infile", wav.getPath(),
                    "-hmm", MODEL + "en-us", "-lm", MODEL + "en-us.lm.bin", "-dict", MODEL + "cmudict-en-us.dict")
                    .trim().replaceAll("\\s+", " ");
            if (text.isEmpty()) {
                return new SpeechRecognitionResult(ResultReason.NoMatch, "", null, null);
            }
            return new SpeechRecognitionResult(ResultReason.RecognizedSpeech, text, null, null);
        } catch (IOException | InterruptedException e) {
            return canceled(CancellationErrorCode.RuntimeError, e.getMessage());
        } finally {
            if (wav != null) {
                wav.delete();
            }
        }
    }

    private static SpeechRecognitionResult canceled(CancellationErrorCode code, String details) {
        return new SpeechRecognitionResult(ResultReason.Canceled, "", code, details);
    }

    /** pcm behind a 44-byte RIFF/WAVE header for format. */
    private static byte[] wave(byte[] pcm, AudioStreamFormat format) {
        int blockAlign = format.getChannels() * format.getBitsPerSample() / 8;
        ByteBuffer out = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort(format.getChannels())
                .putInt((int) format.getSamplesPerSecond()).putInt((int) format.getSamplesPerSecond() * blockAlign)
                .putShort((short) blockAlign).putShort(format.getBitsPerSample())
                .put("data".getBytes()).putInt(pcm.length).put(pcm);
        return out.array();
    }

    /** Ends reading the stream (a running recognition finishes with what it has) and the worker. */
    public void close() {
        closed = true;
        executor.shutdown();
    }
}
