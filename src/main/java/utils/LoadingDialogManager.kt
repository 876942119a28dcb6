/*
 * Holds at most one loading dialog for the whole process. show replaces any dialog it holds with a
 * new title-less, non-cancelable one on the given activity, and dismiss closes and forgets it. The
 * held dialog keeps its activity reachable until dismiss clears it.
 */
package utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.dalvotor.voicetranslate.R

/** One loading spinner dialog (layout alert_dialog) at a time. */
class LoadingDialogManager private constructor() {
    private var dialog: Dialog? = null

    fun show(activity: Activity) {
        // Dismissing first keeps a single spinner on screen when show is called twice.
        dismiss()
        dialog = Dialog(activity).apply {
            // The no-title feature must be requested before setContentView, or the window throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.alert_dialog)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        private val instance = LoadingDialogManager()

        @JvmStatic
        fun getInstance(): LoadingDialogManager = instance
    }
}
