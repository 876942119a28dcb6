/*
 * Turns a press-and-hold on a view into one speech recognition. ACTION_DOWN asks for the
 * microphone permission, the grant starts a recognizer that reads a microphone stream, and
 * ACTION_UP or ACTION_CANCEL closes that stream. The pressed and audioConfig fields are shared
 * between the touch events and the permission callback; they keep a late grant from recording and
 * a second grant from starting twice. The result is awaited on its own thread, and the
 * VoiceCallback is called from there.
 */
package voice

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.ocr.CryptoUtils
import app.ocr.PermissionHelper
import callback.RequestCallback
import com.dalvotor.voicetranslate.model.LanguageConst
import com.dalvotor.voicetranslate.model.SpNameConfig
import com.microsoft.cognitiveservices.speech.CancellationDetails
import com.microsoft.cognitiveservices.speech.ResultReason
import com.microsoft.cognitiveservices.speech.SpeechConfig
import com.microsoft.cognitiveservices.speech.SpeechRecognizer
import com.microsoft.cognitiveservices.speech.audio.AudioConfig
import speech.MicrophoneStream
import util.SpUtils
import kotlin.concurrent.thread

/** App language codes → recognition locales. */
private val LOCALES = mapOf(
    "zh" to "zh-CN", "en" to "en-US", "kor" to "ko-KR", "jp" to "ja-JP",
    "fra" to "fr-FR", "de" to "de-DE", "spa" to "es-ES", "ru" to "ru-RU"
)

/**
 * Hold to talk: pressing asks for RECORD_AUDIO and, once granted, records from the microphone in
 * the side's language (side 1 the left one, side 2 the right one); releasing stops the recording,
 * and the recognized text comes back to the callback.
 */
open class VoiceTouchListener(
    private val context: Context,
    private val side: Int,
    private val callback: VoiceCallback
) : View.OnTouchListener {
    private var pressed = false
    // Set when a recording starts and cleared on release, even if recognition has already ended by
    // then.
    private var audioConfig: AudioConfig? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                PermissionHelper.requestPermissions(context, object : RequestCallback {
                    override fun onSuccess() {
                        // A grant that comes after the button was let go records nothing.
                        if (pressed && audioConfig == null) {
                            startRecognition()
                        }
                    }

                    override fun onFailure() {
                        callback.onFailure("RECORD_AUDIO not granted")
                    }
                })
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressed = false
                // Closing the audio config closes the microphone, which ends the audio the
                // recognizer reads.
                audioConfig?.let {
                    audioConfig = null
                    it.close()
                    callback.onRecordStop()
                }
            }
        }
        // Returning true for ACTION_DOWN makes the view keep sending this gesture's later events,
        // including the release.
        return true
    }

    private fun startRecognition() {
        // Any side other than 1 reads the right-hand language.
        val key = if (side == 1) "leftLanguaeType" else "rightLanguaeType"
        val fallback = if (side == 1) LanguageConst.ZH else LanguageConst.EN
        val code = SpUtils.get(context, SpNameConfig.languageType, key, fallback) as String
        val speechConfig = SpeechConfig.fromSubscription(
            CryptoUtils.decrypt("uzJ+Z/jlbyCwfAe7iMNXfBfTtDapudXX/NbT6P8MChKzG/77qqHFI4jX0Iys DYzG", "YOUR_DECRYPTION_KEY"),
            CryptoUtils.decrypt("5r/oTX7900dirUy8/OuXqw==", "YOUR_DECRYPTION_KEY")
        )
        // A code missing from LOCALES, such as "it", falls back to zh-CN.
        speechConfig.setSpeechRecognitionLanguage(LOCALES[code] ?: "zh-CN")
        val audio = AudioConfig.fromStreamInput(MicrophoneStream(context))
        val recognizer = SpeechRecognizer(speechConfig, audio)
        // recognizeOnceAsync yields a single utterance, so one press gives at most one result.
        val task = recognizer.recognizeOnceAsync()
        audioConfig = audio
        callback.onRecordStart()
        // task.get blocks until recognition ends, so it runs on a separate thread, and every
        // result callback is invoked from that thread.
        thread(name = "voice-result") {
            try {
                val result = task.get()
                when (result.reason) {
                    ResultReason.RecognizedSpeech -> callback.onSuccess(result.text)
                    ResultReason.NoMatch -> callback.onNoMatch()
                    else -> callback.onFailure(CancellationDetails.fromResult(result).errorDetails)
                }
                result.close()
            } catch (e: Exception) {
                callback.onFailure(e.message)
            } finally {
                // The recognizer and its config are closed on every path, success or exception.
                recognizer.close()
                speechConfig.close()
            }
        }
    }

}
