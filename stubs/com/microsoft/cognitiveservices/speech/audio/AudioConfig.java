// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): where synthesis writes and recognition reads audio.
package com.microsoft.cognitiveservices.speech.audio;

public final class AudioConfig {
    private final String wavFileOutput;
    private final PullAudioInputStreamCallback streamInput;
    private final AudioStreamFormat streamFormat;

    private AudioConfig(String wavFileOutput, PullAudioInputStreamCallback streamInput, AudioStreamFormat streamFormat) {
        this.wavFileOutput = wavFileOutput;
        this.streamInput = streamInput;
        this.streamFormat = streamFormat;
    }

    /** Synthesized speech is written to this WAV file. */
    public static AudioConfig fromWavFileOutput(String fileName) {
        return new AudioConfig(fileName, null, null);
    }

    /** Recognition pulls audio from callback, in the SDK's default format: 16 kHz, 16-bit, mono PCM. */
    public static AudioConfig fromStreamInput(PullAudioInputStreamCallback callback) {
        return new AudioConfig(null, callback, AudioStreamFormat.getWaveFormatPCM(16000L, (short) 16, (short) 1));
    }

    public String getWavFileOutput() {
        return wavFileOutput;
    }

    public PullAudioInputStreamCallback getStreamInput() {
        return streamInput;
    }

    public AudioStreamFormat getStreamFormat() {
        return streamFormat;
    }

    /** Releases the input stream: its callback is closed, as the SDK does when the stream goes. */
    public void close() {
        if (streamInput != null) {
            streamInput.close();
        }
    }
}
