/*
 * Confirmation dialog fragment in which cancel and close only dismiss it, while confirm calls the
 * registered listener and then dismisses. Each onStart makes the window background transparent,
 * centres the window and sets its width to 80 percent of the display width.
 */
package com.dalvotor.voicetranslate.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dalvotor.voicetranslate.R

class CleanCacheDialog: DialogFragment(){


    interface ConfirmClickListener {
        fun onConfirm()
    }

    /**
     * The listener is held only as a plain field, so it is not restored when the fragment is
     * recreated; with no listener set, confirm just dismisses.
     */
    private var confirmListener: ConfirmClickListener? = null

    fun setConfirmClickListener(listener: ConfirmClickListener) {
        confirmListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_clean_cache, container, false)
        bindClickListeners(view)
        return view
    }


    private fun bindClickListeners(view: View) {
        val cancel = view.findViewById<View>(R.id.cancel_btn)
        val close = view.findViewById<View>(R.id.close_btn)
        val confirm = view.findViewById<View>(R.id.confirm_btn)

        cancel.setOnClickListener{dismiss() }
        close.setOnClickListener{ dismiss() }
        confirm.setOnClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        adjustDialogWidth()
    }
    @SuppressLint("ResourceType")
    private fun adjustDialogWidth() {
        val dialog = this.dialog
        // Throws if the fragment has no dialog.
        val window = dialog!!.window
        if (window != null) {
            // 去掉默认背景
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params: WindowManager.LayoutParams = window.attributes
            params.gravity = Gravity.CENTER

            // For a display 1080 px wide, the width set below is (1080 * 0.8).toInt() = 864 px.
            val metrics = DisplayMetrics()
            // Throws if the fragment is not attached to an activity.
            activity!!.windowManager.defaultDisplay.getMetrics(metrics)

            // 设置宽度为屏幕宽度的80%
            params.width = (metrics.widthPixels * 0.8).toInt()
            window.attributes = params
        }
    }
}
