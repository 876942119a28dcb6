/*
 * Receives the start, the stop and the outcome of one hold-to-talk recording; onFailure's text may
 * be null.
 */
package voice

/**
 * Events of one hold-to-talk recording. The result callbacks (onSuccess, onFailure, onNoMatch) may
 * arrive off the main thread.
 */
interface VoiceCallback {
    fun onRecordStart()

    fun onRecordStop()

    fun onSuccess(result: String?)

    fun onFailure(text: String?)

    fun onNoMatch()
}
