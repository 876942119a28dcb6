// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): the PCM format of an audio stream.
package com.microsoft.cognitiveservices.speech.audio;

public final class AudioStreamFormat {
    private final long samplesPerSecond;
    private final short bitsPerSample;
    private final short channels;

    private AudioStreamFormat(long samplesPerSecond, short bitsPerSample, short channels) {
        this.samplesPerSecond = samplesPerSecond;
        this.bitsPerSample = bitsPerSample;
        this.channels = channels;
    }

    public static AudioStreamFormat getWaveFormatPCM(long samplesPerSecond, short bitsPerSample, short channels) {
        return new AudioStreamFormat(samplesPerSecond, bitsPerSample, channels);
    }

    public long getSamplesPerSecond() {
        return samplesPerSecond;
    }

    public short getBitsPerSample() {
        return bitsPerSample;
    }

    public short getChannels() {
        return channels;
    }
}
