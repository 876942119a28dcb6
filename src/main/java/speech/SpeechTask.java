/*
 * Turns one piece of text into speech with the Speech SDK and plays it back through the shared
 * AudioPlayer. synthesize stops any playback in progress and builds a config and synthesizer that
 * write to a new timestamped WAV file. It blocks until synthesis finishes, then hands the file to
 * the player with this task's callback, unless cancel was called in the meantime. Failures and SDK
 * cancellations are reported through onFailure. play replays an existing file, and cancel marks
 * the task cancelled and stops the player.
 */
package speech;

import com.microsoft.cognitiveservices.speech.CancellationReason;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.dalvotor.voicetranslate.model.enm.MediaPlayerState;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

import app.ocr.FileManager;
import app.ocr.CryptoUtils;
import callback.PlaybackCallback;

public class SpeechTask {
    private String text;
    private String voiceLanguage;
    private SpeechConfig speechConfig;
    private SpeechSynthesizer synthesizer;
    private PlaybackCallback callback;
    private String outputPath;
    /**
     * Set by cancel and checked only after synthesis completes, so it suppresses playback but does
     * not cut short a synthesis already under way.
     */
    boolean cancelled = false;

    public SpeechTask(String voiceLanguage, String text, PlaybackCallback callback) {
        this.voiceLanguage = voiceLanguage;
        this.text = text;
        this.callback = callback;
    }

    /**
     * Matches by substring of the lowercased code, in order, and the first match wins: for example
     * "en-GB" contains "en" and gets "en-US-MichelleNeural", and an unmatched code such as "it"
     * falls back to the same voice.
     */
    private String pickVoiceName(String language) {
        if (language.toLowerCase(Locale.ROOT).contains("zh")) {
            return "zh-CN-XiaoxiaoNeural";
        } else if (language.toLowerCase(Locale.ROOT).contains("en")) {
            return "en-US-MichelleNeural";
        } else if (language.toLowerCase(Locale.ROOT).contains("jp")) {
            return "ja-JP-NanamiNeural";
        } else if (language.toLowerCase(Locale.ROOT).contains("ko")) {
            return "ko-KR-SunHiNeural";
        } else if (language.toLowerCase(Locale.ROOT).contains("es")) {
            return "es-ES-ElviraNeural";
        } else if (language.toLowerCase(Locale.ROOT).contains("ru")) {
            return "ru-RU-SvetlanaNeural";
        } else if (language.toLowerCase(Locale.ROOT).contains("de")) {
            return "de-DE-KatjaNeural";
        } else if (language.toLowerCase(Locale.ROOT).contains("spa")) {
            return "es-ES-EstrellaNeural";
        } else if (language.toLowerCase(Locale.ROOT).contains("fra")) {
            return "fr-FR-EloiseNeural";
        } else {
            return "en-US-MichelleNeural";
        }
    }


    public void play(String path) {
        // The callback is reinstalled as the player's listener on every call because the player is
        // shared by all tasks.
        callback.onReset();
        AudioPlayer.getInstance().setListener(callback);
        AudioPlayer.getInstance().play(path);
    }

    public void cancel() {
        cancelled = true;
        callback.onComplete();
        AudioPlayer.getInstance().stop();
    }

    public void synthesize() {
        // The player is stopped only while it is prepared or playing; stop reports onComplete to
        // whichever listener the player currently holds, which may belong to another task.
        if (AudioPlayer.getInstance().getState() == MediaPlayerState.START || AudioPlayer.getInstance().getState() == MediaPlayerState.PREPARED) {
            AudioPlayer.getInstance().stop();
        }
        callback.onReset();
        // The config and synthesizer of an earlier call were closed as it ended; closing them again
        // before they are replaced does nothing more.
        if (synthesizer != null) {
            speechConfig.close();
            synthesizer.close();
        }
        // Both arguments to fromSubscription, the subscription key and the region, are decrypted
        // again on every call.
        speechConfig =
                SpeechConfig.fromSubscription(CryptoUtils.decrypt("uzJ+Z/jlbyCwfAe7iMNXfBfTtDapudXX/NbT6P8MChKzG/77qqHFI4jX0Iys DYzG", "YOUR_DECRYPTION_KEY"), CryptoUtils.decrypt("5r/oTX7900dirUy8/OuXqw==", "YOUR_DECRYPTION_KEY"));
        String engine = pickVoiceName(voiceLanguage);
        speechConfig.setSpeechSynthesisVoiceName(engine);
        // Each call writes a new file in the output directory, named by the current time in
        // milliseconds.
        outputPath = FileManager.getInstance().getOutputDir().getPath() + "/" + System.currentTimeMillis() + ".wav";
        AudioConfig config = AudioConfig.fromWavFileOutput(outputPath);
        synthesizer = new SpeechSynthesizer(speechConfig, config);

        try {
            // get() blocks the calling thread until the whole file has been written or synthesis
            // fails.
            SpeechSynthesisResult result = synthesizer.SpeakTextAsync(text).get();
            if (result.getReason() == ResultReason.SynthesizingAudioCompleted) {
                // Playback is skipped if cancel ran during synthesis; the WAV file is still left
                // on disk.
                if (!cancelled) {
                    AudioPlayer.getInstance().setListener(callback);
                    AudioPlayer.getInstance().play(outputPath);
                    System.out.println("Speech synthesized for text [" + text + "], and the audio was saved to [" + outputPath + "]");
                }
            } else if (result.getReason() == ResultReason.Canceled) {
                // A Canceled result carries its reason in separate details, which are logged
                // before onFailure is sent.
                SpeechSynthesisCancellationDetails cancellation = SpeechSynthesisCancellationDetails.fromResult(result);
                System.out.println("CANCELED: Reason=" + cancellation.getReason());
                if (cancellation.getReason() == CancellationReason.Error) {
                    System.out.println("CANCELED: ErrorCode=" + cancellation.getErrorCode());
                    System.out.println("CANCELED: ErrorDetails=" + cancellation.getErrorDetails());
                    System.out.println("CANCELED: Did you update the subscription info?");
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }
            result.close();
        } catch (ExecutionException e) {
            // On either exception no result is available, and onFailure is the only report the
            // caller receives.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
        // Closing here does not affect playback, because the player reads the finished WAV file
        // rather than the synthesizer.
        synthesizer.close();
        speechConfig.close();
        config.close();
    }
}
