/*
 * Binds saved translation records to list rows and shows each row's source text and translated
 * text. A row with no translation starts a coroutine request and keeps the first result. It then
 * saves the whole list to preferences and auto-plays the top row. Each row's play icon follows the
 * item's status: Normal, RequestPlay (spinning loader) and Playing (frame animation). The status
 * is set by onPlayClick and by the SpeechTask callbacks. playingPosition and player are shared by
 * binding and playback, and every late update checks them so that stale rows are ignored.
 */
package com.dalvotor.voicetranslate.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import callback.ItemMenuCallback
import callback.PlaybackCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalvotor.voicetranslate.MyApplication
import com.dalvotor.voicetranslate.R
import com.dalvotor.voicetranslate.model.OcrStatus
import com.dalvotor.voicetranslate.model.SpNameConfig
import com.dalvotor.voicetranslate.model.TransLateBean
import com.dalvotor.voicetranslate.model.VoiceTransTextResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import popup.ItemMenuPopup
import speech.SpeechTask
import translate.TextTranslator
import utils.JsonUtils
import util.SpUtils

class MainAdapter() : BaseQuickAdapter<TransLateBean, BaseViewHolder>(R.layout.adapter_ocr_item), LoadMoreModule {
    /**
     * Adapter position of the row last asked to play. It starts at 0, so the top row counts as
     * current before any click. Binding and callbacks compare it with the holder's position to
     * drop updates meant for another row.
     */
    var playingPosition = 0
        private set

    /**
     * The single speech task in use. It is null until the first play click, and each later click
     * cancels it before replacing it.
     */
    var player: SpeechTask? = null
        private set

    override fun convert(holder: BaseViewHolder, item: TransLateBean) {
        // Carriage returns are stripped both here and in the request, so the shown text and the
        // translated text match.
        holder.setText(R.id.voc_txt_source, item.original.replace("\r", ""))
        if (item.trans.isNullOrEmpty()) {
            holder.setText(R.id.voc_txt_translate, "")
            // MainScope runs this on the main thread, and the request suspends at await(). The
            // returned Deferred is not kept anywhere.
            MainScope().async {
                val result =
                    TextTranslator().translate(item.original.replace("\r", ""), item.from, item.to)
                        .await()
                if (result.isNotEmpty()) {
                    val resultBean =
                        JsonUtils.stringToBean(result, VoiceTransTextResultBean::class.java)
                    // Only the first result entry's dst is stored. It is set on the item object
                    // itself, so it survives even if the holder has moved on.
                    item.trans = resultBean.transResult[0].dst
                    // The holder may show another row by now (rebound or deleted while the request
                    // ran); only a holder still showing this item is updated.
                    val shown = data.getOrNull(holder.bindingAdapterPosition) === item
                    if (shown) holder.setText(R.id.voc_txt_translate, item.trans)
                    if (shown) data[holder.bindingAdapterPosition] = item
                    // Saving runs whether or not the row is still shown, because the translation
                    // already lives on the item.
                    saveData()
                    // Only a top row that is still shown auto-plays. performClick goes through
                    // onPlayClick, which now passes its empty-translation check.
                    if (shown && holder.bindingAdapterPosition == 0) {
                        holder.getView<ImageView>(R.id.play_tag).performClick()
                    }
                }
            }
        } else {
            holder.setText(R.id.voc_txt_translate, item.trans)
        }
        // The spinning and playing states animate only the row at playingPosition. For other
        // positions the icon is left as it was.
        when (item.status) {
            OcrStatus.Normal -> holder.getView<ImageView>(R.id.play_tag)
                .setImageResource(R.drawable.voice_voice_icon)

            OcrStatus.RequestPlay -> if (playingPosition == holder.bindingAdapterPosition) {
                holder.getView<ImageView>(R.id.play_tag).setImageResource(R.drawable.loading_green)
                val objectAnimator = ObjectAnimator.ofFloat(
                    holder.getView<ImageView>(R.id.play_tag),
                    "rotation",
                    360.0f,
                    0.0f
                ).setDuration(300)
                // The rotation repeats until the row stops waiting or its holder shows another row.
                objectAnimator.repeatCount = ValueAnimator.INFINITE
                objectAnimator.addUpdateListener {
                    // Listeners are removed before end(), because end() fires one last update that
                    // would re-enter this check.
                    if (item.status != OcrStatus.RequestPlay || data.getOrNull(holder.bindingAdapterPosition) !== item) {
                        it.removeAllUpdateListeners()
                        it.end()
                    }
                }
                objectAnimator.start()
            }

            OcrStatus.Playing -> if (playingPosition == holder.bindingAdapterPosition) {
                holder.getView<ImageView>(R.id.play_tag).setImageResource(R.drawable.voice_playing)
                val animationDrawable =
                    holder.getView<ImageView>(R.id.play_tag).drawable as AnimationDrawable
                animationDrawable.start()
            }

            else -> {}
        }

        // Both listeners are reset on every bind, so they capture the item and holder of the
        // current binding.
        holder.getView<ImageView>(R.id.play_tag).setOnClickListener {
            onPlayClick(item, holder, this, it)
        }
        holder.itemView.setOnLongClickListener {
            onItemLongClick(holder, this, it)
        }
    }

    /**
     * Returns false if the clipboard service throws. The popup caller ignores the result.
     */
    private fun copyToClipboard(string: String): Boolean {
        return try {
            val cm =
                MyApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("Label", string))
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Writes the entire list as one JSON string under a fixed key, replacing what was stored
     * before. It is called after a translation, a deletion and a new synthesized file.
     */
    private fun saveData() {
        SpUtils.put(
            context,
            SpNameConfig.voicData,
            "data_arry",
            JsonUtils.toJson(data)
        )
    }

    companion object {
        private fun onItemLongClick(
            holder: BaseViewHolder,
            adapter: MainAdapter,
            view: View
        ): Boolean {
            ItemMenuPopup(holder.itemView.context, object : ItemMenuCallback {
                override fun onCopy() {
                    // The item is read at the holder's position when the menu is used, not when
                    // the long click began.
                    val text = adapter.data[holder.bindingAdapterPosition].trans
                    if (text != null) {
                        adapter.copyToClipboard(text)
                    }
                }

                override fun onDelete() {
                    val size = adapter.data.size
                    // Only the entry at the holder's current position is removed, followed by a
                    // full refresh. The list is saved even when no index matched.
                    for (i in 0 until size) {
                        if (i == holder.bindingAdapterPosition) {
                            adapter.data.removeAt(i)
                            adapter.notifyDataSetChanged()
                            break
                        }
                    }
                    adapter.saveData()
                }

            }).show(holder.itemView)
            // Returning false reports the long click as not consumed.
            return false
        }

        private fun onPlayClick(
            item: TransLateBean,
            holder: BaseViewHolder,
            adapter: MainAdapter,
            it: View
        ) {
            val imgView = it as ImageView
            // A row without a translation has nothing to speak.
            if (item.trans.isNullOrEmpty()) {
                return
            }
            // Tapping the row that is playing only stops it. player is non-null here, because the
            // Playing status is set only by a task's onStart.
            if (holder.bindingAdapterPosition == adapter.playingPosition && item.status == OcrStatus.Playing) {
                adapter.player!!.cancel()
                return
            }
            // Any other running task is cancelled so that only one row speaks at a time.
            adapter.player?.cancel()
            adapter.playingPosition = holder.bindingAdapterPosition
            // These are local to this click and shared by its callbacks, so a later callback can
            // stop the animation an earlier one started.
            var animator: ObjectAnimator? = null
            var drawable: AnimationDrawable? = null

            // The status is set before the task exists, so a rebind in the meantime already shows
            // the loader.
            item.status = OcrStatus.RequestPlay
            adapter.player =
                SpeechTask(item.to, item.trans, object : PlaybackCallback {
                    override fun onReset() {
                        // Callbacks may arrive off the main thread, so each one switches to Main
                        // before touching views.
                        MainScope().launch(Dispatchers.Main) {
                            imgView.setImageResource(R.drawable.loading_green)
                            // Unlike onStart, onFailure and onError, this runs with no position
                            // check and spins the clicked icon at 600 ms per turn.
                            animator =
                                ObjectAnimator.ofFloat(it, "rotation", 360.0f, 0.0f)
                                    .setDuration(600)
                            animator?.repeatCount = ValueAnimator.INFINITE
                            animator?.start()
                        }
                    }

                    override fun onFailure() {
                        MainScope().launch(Dispatchers.Main) {
                            // When playingPosition has moved to another row, the stale task leaves
                            // this row's status and icon untouched.
                            if (adapter.playingPosition == holder.bindingAdapterPosition) {
                                item.status = OcrStatus.Normal
                                animator?.end()
                                drawable?.stop()
                                imgView.setImageResource(R.drawable.voice_voice_icon)
                            }
                        }
                    }

                    override fun onStart(path: String) {
                        MainScope().launch(Dispatchers.Main) {
                            if (adapter.playingPosition == holder.bindingAdapterPosition) {
                                // The synthesized file path is stored and saved, so the next tap
                                // on this row plays the file instead of synthesizing again.
                                adapter.data[adapter.playingPosition].mediaFilePath = path
                                adapter.saveData()
                                animator?.end()
                                item.status =
                                    OcrStatus.Playing
                                imgView.setImageResource(R.drawable.voice_playing)
                                drawable =
                                    it.drawable as AnimationDrawable
                                drawable?.start()
                            }
                        }
                    }


                    override fun onError(msg: String?) {
                        MainScope().launch(Dispatchers.Main) {
                            if (adapter.playingPosition == holder.bindingAdapterPosition) {
                                item.status = OcrStatus.Normal
                                animator?.end()
                                drawable?.stop()
                                imgView.setImageResource(R.drawable.voice_voice_icon)
                            }
                        }
                    }

                    // Completion resets status and icon without a position check. This runs even
                    // if another row has since been selected.
                    override fun onComplete() {
                        MainScope().launch(Dispatchers.Main) {
                            item.status = OcrStatus.Normal
                            animator?.end()
                            drawable?.stop()
                            imgView.setImageResource(R.drawable.voice_voice_icon)
                        }
                    }
                })
            // Reuse the cached audio file if one was already synthesized
            MainScope().launch(Dispatchers.IO) {
                // Synthesis or playback is started on the IO dispatcher, and its results come back
                // through the callbacks above.
                if (item.mediaFilePath.isNullOrEmpty()) {
                    adapter.player?.synthesize()
                } else {
                    adapter.player?.play(item.mediaFilePath)
                }
            }
        }
    }
}
