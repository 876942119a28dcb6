/*
 * Binds OCR result rows that show original and translated text. Any missing translation is fetched
 * on the fly. Each row's play button moves through the Normal, RequestPlay and Playing states. A
 * click cancels the previously held SpeechTask, stores the row's position in currentPosition,
 * marks the item RequestPlay and starts synthesis on the IO dispatcher. Its callbacks then swap
 * the button image on the main thread between a spinning refresh icon, a frame animation and the
 * play circle. The status is stored on the OcrItem, so convert rebuilds the icon from item.status
 * whenever a row is rebound.
 */
package com.dalvotor.voicetranslate.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import utils.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalvotor.voicetranslate.R
import com.dalvotor.voicetranslate.model.OcrItem
import com.dalvotor.voicetranslate.model.OcrStatus
import com.dalvotor.voicetranslate.model.VoiceTransTextResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import callback.PlaybackCallback
import speech.SpeechTask
import translate.TextTranslator

/**
 * 图片翻译结果列表
 */
class OcrAdapter :
    BaseQuickAdapter<OcrItem, BaseViewHolder>(R.layout.ocr_trans_layout), LoadMoreModule {

    /**
     * Adapter position of the row whose play button was last clicked. Both convert and the
     * playback callbacks compare a holder's bindingAdapterPosition with it before animating.
     */
    var currentPosition: Int = 0
        private set
    /**
     * Speech task started by the latest click, kept so that the next click can cancel it first.
     */
    var player: SpeechTask?=null
        private set

    override fun convert(holder: BaseViewHolder, item: OcrItem) {
        holder.setText(R.id.origin_text, item.original.replace("\r",""))
        holder.setText(R.id.trans_text, item.trans)
        // The text sent for translation has carriage returns stripped, as the displayed original
        // does. The shown translation is the dst of the first transResult entry. An empty response
        // leaves trans unset, so a later bind sends the request again.
        if(item.trans.isNullOrEmpty()){
            MainScope().async {
                val result = TextTranslator().translate(item.original.replace("\r",""),
                    item.from,item.to).await()
                if (result.isNotEmpty()){
                    val transBean = JsonUtils.stringToBean(result, VoiceTransTextResultBean::class.java)
                    item.trans= transBean.transResult[0].dst
                    // Only a holder that still shows this item (not rebound while the request ran)
                    // is updated.
                    if (data.getOrNull(holder.bindingAdapterPosition) === item) holder.setText(R.id.trans_text,item.trans)
                }
            }
        }

        // Rebuilds the button image from the stored status. A waiting or playing item is animated
        // only when its holder sits at currentPosition.
        when (item.status) {
            OcrStatus.Normal -> {
                holder.getView<ImageView>(R.id.trans_play)
                    .setImageResource(R.drawable.play_circle)

            }
            OcrStatus.RequestPlay -> {
                if (currentPosition == holder.bindingAdapterPosition) {
                    holder.getView<ImageView>(R.id.trans_play)
                        .setImageResource(R.drawable.refresh)
                    //创建唯一个属性动画
                    val operatingAnim = ObjectAnimator.ofFloat(
                        holder.getView<ImageView>(R.id.trans_play), "rotation",
                        360f,0f
                    ).setDuration(300)
                    // Repeats one 300 ms turn until the row stops waiting or its holder shows
                    // another row.
                    operatingAnim.repeatCount= ValueAnimator.INFINITE
                    operatingAnim.addUpdateListener {
                        // Checked on every animation frame. The animator ends once the item leaves
                        // RequestPlay or the holder is rebound to another item.
                        if (item.status != OcrStatus.RequestPlay || data.getOrNull(holder.bindingAdapterPosition) !== item) {
                            it.removeAllUpdateListeners()
                            it.end()
                        }
                    }
                    //开始转动
                    operatingAnim.start()
                }
            }
            OcrStatus.Playing -> {
                if (currentPosition == holder.bindingAdapterPosition) {
                    holder.getView<ImageView>(R.id.trans_play)
                        .setImageResource(R.drawable.frame_anim)
                    val frameAnim = holder.getView<ImageView>(R.id.trans_play).drawable as AnimationDrawable
                    frameAnim.start()
                }
            }
            else -> {}
        }
        holder.getView<ImageView>(R.id.trans_play).setOnClickListener {
            // With no translation there is nothing to speak, so the click does nothing.
            if(item.trans.isNullOrEmpty()){
                return@setOnClickListener
            }
            player?.cancel()
            // Recorded before synthesis starts. The onFailure, onStart and onError callbacks act
            // only while this holder is still at this position.
            currentPosition=holder.bindingAdapterPosition
            // Shared by the callbacks below, so that onStart, onFailure, onError and onComplete
            // can stop animations created by earlier callbacks of the same click.
            var frameAnim : AnimationDrawable?=null
            var operatingAnim : ObjectAnimator?=null
            item.status = OcrStatus.RequestPlay
            player= SpeechTask(item.to,item.trans!!,object : PlaybackCallback {
                override fun onReset() {
                    // Shows the refresh image turning once every 600 ms, without end, until a
                    // later callback ends it.
                    MainScope().launch(Dispatchers.Main) {
                        (it as ImageView).setImageResource(R.drawable.refresh)
                        //创建唯一个属性动画
                        operatingAnim = ObjectAnimator.ofFloat(
                            it, "rotation",
                            360f,0f
                        ).setDuration(600)
                        operatingAnim?.repeatCount= ValueAnimator.INFINITE
                        //开始转动
                        operatingAnim?.start()
                    }
                }

                override fun onFailure() {
                    MainScope().launch(Dispatchers.Main) {
                        // Skipped if another row was clicked since, so that row's state and icon
                        // are left alone.
                        if(currentPosition==holder.bindingAdapterPosition){
                            item.status = OcrStatus.Normal
                            operatingAnim?.end()
                            frameAnim?.stop()
                            (it as ImageView).setImageResource(R.drawable.play_circle)
                        }
                    }
                }

                override fun onStart(path: String) {
                    MainScope().launch(Dispatchers.Main) {
                        if(currentPosition==holder.bindingAdapterPosition){
                            operatingAnim?.end()
                            // Setting Playing here makes a rebind of this row show the frame
                            // animation.
                            item.status = OcrStatus.Playing
                            (it as ImageView).setImageResource(R.drawable.frame_anim)
                            frameAnim = it.drawable as AnimationDrawable
                            frameAnim?.start()
                        }
                    }
                }

                override fun onError(cause: String?) {
                    MainScope().launch(Dispatchers.Main) {
                        if(currentPosition==holder.bindingAdapterPosition){
                            item.status = OcrStatus.Normal
                            operatingAnim?.end()
                            frameAnim?.stop()
                            (it as ImageView).setImageResource(R.drawable.play_circle)
                        }
                    }
                }

                override fun onComplete() {
                    MainScope().launch(Dispatchers.Main) {
                        // Unlike the other outcomes, completion resets the item and icon without
                        // checking currentPosition.
                        item.status = OcrStatus.Normal
                        operatingAnim?.end()
                        frameAnim?.stop()
                        (it as ImageView).setImageResource(R.drawable.play_circle)
                    }
                }
            })
            // Synthesis runs off the main thread. Its progress comes back only through the
            // callbacks above.
            MainScope().launch (Dispatchers.IO){
                player?.synthesize()
            }

        }

    }

}
