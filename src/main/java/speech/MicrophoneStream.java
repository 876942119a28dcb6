/*
 * Feeds live microphone audio to the Speech SDK as a pull stream. Recording starts in the
 * constructor, and each read call copies whatever the AudioRecord returns into the SDK's buffer.
 * The recorder captures 16 kHz, 16-bit mono PCM, the same shape as the wave format in the format
 * field. close stops and releases the recorder, after which read returns 0.
 */
package speech;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;

public class MicrophoneStream extends PullAudioInputStreamCallback {
    private final AudioStreamFormat format = AudioStreamFormat.getWaveFormatPCM(16000, (short)16, (short)1);
    private AudioRecord recorder;
    private Context context;
    public MicrophoneStream(Context context) {
        this.context = context;
        setup();
    }
    private void setup() {
        startRecording();
    }
    @SuppressLint("MissingPermission")
    private void startRecording(){
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(16000)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                .build();
        recorder = new AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION)
                .setAudioFormat(format)
                .build();
        // Recording begins as soon as the object is constructed, before the SDK makes its first
        // read call.
        recorder.startRecording();
    }
    @Override
    public void close() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public int read(byte[] dataBuffer) {
        long totalBytes = 0;
        if (recorder != null) {
            // AudioRecord.read blocks until data is available and returns the number of bytes
            // copied, or a negative error code, which is passed back to the SDK unchanged.
            totalBytes = recorder.read(dataBuffer, 0, dataBuffer.length);
        }
        return (int)totalBytes;
    }
}
