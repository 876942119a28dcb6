/*
 * Reads the chosen language pair once at start. On each tap it sends the trimmed text to
 * TextTranslator, parses the JSON answer and shows the joined translation. The finished
 * TransLateBean is also posted on the "transData" bus.
 */
package com.dalvotor.voicetranslate.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dalvotor.voicetranslate.ui.MainActivity.Companion.languageNameRes
import bus.MessageBus
import com.dalvotor.voicetranslate.R
import com.dalvotor.voicetranslate.databinding.ActivityWordInputBinding
import com.dalvotor.voicetranslate.model.LanguageConst
import com.dalvotor.voicetranslate.model.SpNameConfig
import com.dalvotor.voicetranslate.model.TransLateBean
import com.dalvotor.voicetranslate.model.VoiceTransTextResultBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import translate.TextTranslator
import util.SpUtils
import utils.JsonUtils

/**
 * Typed text is translated from the main screen's left language to its right one; the result is
 * shown here and joins the main list through "transData".
 */
class WordInputActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWordInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWordInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.tvTitle.setText(R.string.word_input)
        binding.toolbar.imgLeft.setOnClickListener { finish() }

        // The pair is read only here and kept by the click listener, so it stays fixed while this
        // screen is open. The defaults are ZH and EN.
        val from = SpUtils.get(this, SpNameConfig.languageType, "leftLanguaeType", LanguageConst.ZH) as String
        val to = SpUtils.get(this, SpNameConfig.languageType, "rightLanguaeType", LanguageConst.EN) as String
        binding.tvOne.setText(languageNameRes(from))
        binding.tvTwo.setText(languageNameRes(to))
        binding.tvThere.setOnClickListener { translate(from, to) }
    }

    private fun translate(from: String, to: String) {
        val text = binding.etContent.text.toString().trim()
        // Blank or whitespace-only input shows a toast and sends nothing.
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.text_not_detected, Toast.LENGTH_SHORT).show()
            return
        }
        // MainScope runs on the main thread, so the toasts and views below can be touched directly
        // after await.
        MainScope().launch {
            val result = TextTranslator().translate(text, from, to).await()
            // An empty answer counts as a failed translation, and nothing is shown or posted.
            if (result.isEmpty()) {
                Toast.makeText(this@WordInputActivity, R.string.trans_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            val bean = JsonUtils.stringToBean(result, VoiceTransTextResultBean::class.java)
            val item = TransLateBean(text, from, to)
            // Each trans_result entry is one line, so two entries "a" and "b" give "a\nb".
            item.trans = bean.transResult.joinToString("\n") { it.dst }
            binding.tvWord.text = item.trans
            binding.llTranslated.visibility = View.VISIBLE
            // The item is posted only on success and only after the view is updated.
            MessageBus.get<TransLateBean>("transData").post(item)
        }
    }
}
