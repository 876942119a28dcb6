/*
 * Wraps a focusable PopupWindow around the inflated long-click layout. show drops it below the
 * anchor, and each of its two views dismisses it before calling back.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import callback.ItemMenuCallback
import com.dalvotor.voicetranslate.databinding.DialogTxtLongClickBinding

/**
 * Copy / delete menu shown under a long-pressed row; it closes after either choice.
 */
class ItemMenuPopup(context: Context, private val callback: ItemMenuCallback) {
    private val binding = DialogTxtLongClickBinding.inflate(LayoutInflater.from(context))
    private val popup = PopupWindow(
        binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
    )

    init {
        // tvPlay triggers onCopy and tvQuery triggers onDelete. Dismissing first means the menu is
        // already closed when the callback runs.
        binding.tvPlay.setOnClickListener {
            popup.dismiss()
            callback.onCopy()
        }
        binding.tvQuery.setOnClickListener {
            popup.dismiss()
            callback.onDelete()
        }
    }

    fun show(anchor: View) {
        popup.showAsDropDown(anchor)
    }
}
