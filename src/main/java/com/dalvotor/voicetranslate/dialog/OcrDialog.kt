/*
 * Dialog that lists recognized text line by line. newInstance stores the text and the from and to
 * values in the arguments bundle. onCreate reads them back and fills items with one OcrItem per
 * non-empty line. convertView then attaches the adapter to a linear RecyclerView with dividers.
 */
package com.dalvotor.voicetranslate.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewHolder
import com.dalvotor.voicetranslate.R
import com.dalvotor.voicetranslate.adapter.OcrAdapter
import com.dalvotor.voicetranslate.model.OcrItem
import decoration.DividerDirection
import ext.divider
import ext.getResColor
import ext.setLinearLayout
import speech.AudioPlayer

class OcrDialog : BaseNiceDialog(){

    companion object{
        /**
         * The values go into arguments so they survive fragment recreation; creating the dialog
         * without this factory makes onCreate throw on arguments!!.
         */
        fun newInstance(content:String, from:String,to:String) : OcrDialog{
            val args = Bundle()
            args.putString("content", content)
            args.putString("from", from)
            args.putString("to", to)
            val fragment = OcrDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private val adapter: OcrAdapter by lazy { OcrAdapter() }


    private var content: String? = null
    private var fromLang: String? = null
    private var toLang: String? = null
    private val items = mutableListOf<OcrItem>()

    override fun intLayoutId(): Int {
        return R.layout.dialog_ocr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = arguments!!.getString("content")
        fromLang = arguments!!.getString("from")
        toLang = arguments!!.getString("to")
        // one item per non-empty line of the recognized text
        val origingLines = content?.split("\n")
        // For example, "Hi\n\nYou" splits into ["Hi", "", "You"] and yields two items; fromLang
        // and toLang must be non-null once any line is kept, or !! throws.
        origingLines?.forEach {
            if (it.isNotEmpty()){
                items.add(OcrItem(it, fromLang!!, toLang!!))
            }
        }
        adapter.setList(items)
    }

    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recycle)

        recyclerView.apply {
            setLinearLayout()
            // 分隔线
            divider {
                setDivider(getResColor(R.color.colorPrimary))
                setDividerSize(0.5f, true)
                setHideLastDivider(true)
                setOrientation(DividerDirection.VERTICAL)
            }

            // The name is qualified because inside apply, adapter would refer to the
            // RecyclerView's own property.
            adapter = this@OcrDialog.adapter

        }
    }

    /**
     * This runs only on cancel, such as a back press or an outside touch, and not on a plain
     * dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AudioPlayer.getInstance().stop()

    }
}
