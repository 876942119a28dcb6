/*
 * Runs a two-sided voice translation screen. Each side keeps a language code, and touches on each
 * talk area go through a VoiceTouchListener whose callback drives the mic icon, the wave animation
 * and a loading dialog. Each non-empty recognition result is inserted at the top of the list and
 * the whole list is saved as JSON in preferences. Bus events and the language dialogs both rewrite
 * the codes. onCreate must bind every view before the setup methods run, because they all use the
 * lateinit fields.
 */
package com.dalvotor.voicetranslate.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.dalvotor.voicetranslate.R
import com.dalvotor.voicetranslate.adapter.MainAdapter
import com.dalvotor.voicetranslate.dialog.ChooseLanguageDialog
import com.dalvotor.voicetranslate.model.LanguageBean
import com.dalvotor.voicetranslate.model.LanguageConst
import com.dalvotor.voicetranslate.model.OcrStatus
import com.dalvotor.voicetranslate.model.SpNameConfig
import com.dalvotor.voicetranslate.model.TransLateBean
import com.dalvotor.voicetranslate.ui.mine.MineActivity
import com.dalvotor.voicetranslate.view.VoiceWaveView

import bus.MessageBus

import voice.VoiceCallback
import voice.VoiceTouchListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import utils.JsonUtils
import utils.LoadingDialogManager
import util.SpUtils
import utils.StatusBarUtils

import ext.divider
import ext.launchActivity
import ext.setLinearLayout
import ext.getResColor

import decoration.DividerDirection

import listener.OnLanguageSelectedListener

import speech.AudioPlayer

class MainActivity : AppCompatActivity() {

    private lateinit var voiceWave: VoiceWaveView
    private lateinit var leftTalkLayout: LinearLayoutCompat
    private lateinit var rightTalkLayout: LinearLayoutCompat
    private lateinit var leftLangLayout: LinearLayoutCompat
    private lateinit var rightLangLayout: LinearLayoutCompat
    private lateinit var leftMic: AppCompatImageView
    private lateinit var rightMic: AppCompatImageView
    private lateinit var leftLangText: AppCompatTextView
    private lateinit var rightLangText: AppCompatTextView
    private lateinit var leftFlag: AppCompatImageView
    private lateinit var rightFlag: AppCompatImageView
    private lateinit var recyclerView: RecyclerView

    private lateinit var adapter: MainAdapter

    /**
     * Starts as ZH. It is the source language for left-side recordings and the target for
     * right-side ones, and it is rewritten by originalLang bus events and by left dialog
     * selections.
     */
    private var leftLanguageCode: String = LanguageConst.ZH
    private var rightLanguageCode: String = LanguageConst.EN
    /**
     * Passed to ChooseLanguageDialog as the current choice. Only dialog selections update it, so
     * after an originalLang bus event it can name a different language than leftLanguageCode.
     */
    private lateinit var leftLanguage: LanguageBean
    private lateinit var rightLanguage: LanguageBean

    companion object {
        /**
         * Maps a language code to its display-name string resource. Any code outside the eight
         * listed ones yields 0.
         */
        fun languageNameRes(lang: String): Int = when (lang) {
            LanguageConst.ZH -> R.string.language_chinese
            LanguageConst.EN -> R.string.language_english
            LanguageConst.KOR -> R.string.language_korean
            LanguageConst.JP -> R.string.language_japanese
            LanguageConst.FRA -> R.string.language_frence
            LanguageConst.DE -> R.string.language_german
            LanguageConst.SPA -> R.string.language_spanish
            LanguageConst.RU -> R.string.language_russian
            else -> 0
        }
    }

    /** 语言代码 → 国旗资源 ID */
    private fun languageFlagRes(lang: String): Int = when (lang) {
        // Covers the same eight codes as languageNameRes, and any other code yields 0.
        LanguageConst.ZH -> R.drawable.country_zhongguo
        LanguageConst.EN -> R.drawable.country_en
        LanguageConst.KOR -> R.drawable.country_hanguo
        LanguageConst.JP -> R.drawable.country_ri
        LanguageConst.FRA -> R.drawable.country_france
        LanguageConst.DE -> R.drawable.country_de
        LanguageConst.SPA -> R.drawable.country_spanish
        LanguageConst.RU -> R.drawable.country_e
        else -> 0
    }

    /**
     * Needs recyclerView bound first. It restores the saved history from the "data_arry" key of
     * the voicData preferences.
     */
    private fun setupRecyclerView() {
        adapter = MainAdapter()
        recyclerView.setLinearLayout()
        recyclerView.divider {
            setDivider(getResColor(R.color.colorDFDFDF))
            setDividerSize(0.5f, true)
            setHideLastDivider(true)
            setOrientation(DividerDirection.VERTICAL)
        }

        recyclerView.adapter = adapter
        // The empty default means nothing has been saved yet, and parsing is skipped in that case.
        val dataStr: String =
            SpUtils.get(this, SpNameConfig.voicData, "data_arry", "") as String
        if (!TextUtils.isEmpty(dataStr)) {
            val list : MutableList<TransLateBean> =  JsonUtils.parseArray(dataStr,TransLateBean::class.java)
            // Every restored item has its status forced to OcrStatus.Normal, whatever status was
            // stored.
            list.forEach {item->
                item.status = OcrStatus.Normal
            }
            // Items keep their stored order. Because new entries are always inserted at index 0
            // before saving, the newest entry comes first.
            adapter.data.addAll(list)

        }
    }

    /**
     * Builds the wave from one header, eight body entries and one footer, in that order. The
     * numbers are handed to VoiceWaveView as given.
     */
    private fun setupWaveView() {
        voiceWave.addHeader(28)
        voiceWave.addBody(15)
        voiceWave.addBody(100)
        voiceWave.addBody(56)
        voiceWave.addBody(39)
        voiceWave.addBody(53)
        voiceWave.addBody(100)
        voiceWave.addBody(32)
        voiceWave.addBody(16)
        voiceWave.addFooter(28)
    }

    /**
     * Subscribes to four bus keys, and each handler receives this activity as its observer owner.
     */
    private fun observeEvents() {

        MessageBus.get("clearShare", Int::class.java).observe(this) { clear ->
            handleClearShare(clear)
        }

        MessageBus.get("transData", TransLateBean::class.java).observe(this) { transData ->
            handleNewTranslation(transData)
        }

        MessageBus.get<String>("originalLang").observe(this) { name ->
            handleOriginalLang(name)
        }

        MessageBus.get<String>("targetLang").observe(this) { name ->
            handleTargetLang(name)
        }
    }

    /**
     * Only the value 1 clears the list, and null or any other value is ignored. The stored JSON is
     * not rewritten here, so the old history stays in preferences until the next saveTranslations
     * call overwrites it.
     */
    private fun handleClearShare(clear: Int?) {
        if (clear != null && clear == 1) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A null payload is ignored. Otherwise the item goes to the top of the list and the full list
     * is saved again.
     */
    private fun handleNewTranslation(transData: TransLateBean?) {
        transData?.let {
            adapter.data.add(0, it)
            adapter.notifyDataSetChanged()
            saveTranslations()
        }
    }

    /**
     * The label, flag, leftLanguageCode field and stored value all follow the received code.
     */
    private fun handleOriginalLang(name: String) {
        // Only the code changes here. leftLanguage, which seeds the left dialog, keeps its
        // previous value.
        leftLanguageCode = name
        leftLangText.setText(languageNameRes(name))
        leftFlag.setImageResource(languageFlagRes(name))
        SpUtils.put(this, SpNameConfig.languageType, "leftLanguaeType", leftLanguageCode)
    }

    /**
     * Mirrors handleOriginalLang for the right side and stores the code under "rightLanguaeType".
     */
    private fun handleTargetLang(name: String) {
        rightLanguageCode = name
        rightLangText.setText(languageNameRes(name))
        rightFlag.setImageResource(languageFlagRes(name))
        SpUtils.put(this, SpNameConfig.languageType, "rightLanguaeType", rightLanguageCode)
    }

    /**
     * Serializes the entire adapter list on each call, replacing whatever was stored under
     * "data_arry".
     */
    private fun saveTranslations() {
        SpUtils.put(this, SpNameConfig.voicData, "data_arry", JsonUtils.toJson(adapter.data))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {

        // The left talk area is created with the value 1. Its results are recorded from the left
        // language into the right one.
        leftTalkLayout.setOnTouchListener(object : VoiceTouchListener(this, 1, object : VoiceCallback {
            override fun onRecordStop() {
                leftMic.setImageResource(R.drawable.icon_translate_play_silence_permission)
                voiceWave.stop()
                voiceWave.setVisibility(View.GONE)
                // The loading dialog shown here is dismissed in onSuccess, onFailure and onNoMatch.
                LoadingDialogManager.getInstance().show(this@MainActivity)
            }

            // Switches the mic to its active icon and shows and starts the wave until a stop,
            // failure or no-match callback resets them.
            override fun onRecordStart() {
                leftMic.setImageResource(R.drawable.icon_translate_play_sign)
                voiceWave.setVisibility(View.VISIBLE)
                voiceWave.start()
            }

            // The UI work is posted to the main dispatcher through MainScope. A null or empty
            // result only dismisses the loading dialog and adds nothing.
            override fun onSuccess(result: String?) {
                if (!result.isNullOrEmpty()) {
                    // 在主线程更新 UI
                    MainScope().launch(Dispatchers.Main) {
                        LoadingDialogManager.getInstance().dismiss()
                        // Both codes are read when the coroutine runs, not when recording started.
                        // With the defaults, a left entry is stored as ZH to EN.
                        adapter.data.add(0, TransLateBean(result, leftLanguageCode, rightLanguageCode))
                        adapter.notifyDataSetChanged()
                        saveTranslations()
                    }
                } else {
                    MainScope().launch(Dispatchers.Main) { LoadingDialogManager.getInstance().dismiss() }
                }
            }

            // Dismisses the dialog and resets the mic icon and wave again, even though
            // onRecordStop already reset them. The text argument is not read.
            override fun onFailure(text: String?) {
                //翻译失败
                MainScope().launch(Dispatchers.Main) {
                    LoadingDialogManager.getInstance().dismiss()
                    leftMic.setImageResource(R.drawable.icon_translate_play_silence_permission)
                    voiceWave.stop()
                    voiceWave.setVisibility(View.GONE)
                }

            }

            // Same reset as onFailure, plus a short toast using the noSound string.
            override fun onNoMatch() {
                MainScope().launch(Dispatchers.Main) {
                    LoadingDialogManager.getInstance().dismiss()
                    leftMic.setImageResource(R.drawable.icon_translate_play_silence_permission)
                    voiceWave.stop()
                    voiceWave.setVisibility(View.GONE)
                    Toast.makeText(this@MainActivity,getString(R.string.noSound),Toast.LENGTH_SHORT).show()
                }
            }

        }) {})

        // The right talk area is created with the value 2, and every callback mirrors the left
        // side using the right-side views.
        rightTalkLayout.setOnTouchListener(object : VoiceTouchListener(this, 2, object : VoiceCallback {

            override fun onRecordStop() {
                rightMic.setImageResource(R.drawable.icon_translate_play_silence_permission)
                voiceWave.stop()
                voiceWave.setVisibility(View.GONE)
                LoadingDialogManager.getInstance().show(this@MainActivity)
            }

            override fun onRecordStart() {
                rightMic.setImageResource(R.drawable.icon_translate_play_sign)
                voiceWave.setVisibility(View.VISIBLE)
                voiceWave.start()
            }

            override fun onSuccess(result: String?) {

                if (!result.isNullOrEmpty()) {
                    // 在主线程更新 UI
                    MainScope().launch(Dispatchers.Main) {
                        LoadingDialogManager.getInstance().dismiss()
                        // The roles are swapped compared with the left side. With the defaults, a
                        // right entry is stored as EN to ZH.
                        adapter.data.add(0, TransLateBean(result, rightLanguageCode, leftLanguageCode))
                        adapter.notifyDataSetChanged()
                        saveTranslations()
                    }
                } else {
                    MainScope().launch(Dispatchers.Main) { LoadingDialogManager.getInstance().dismiss() }
                }
            }

            override fun onFailure(text: String?) {
                MainScope().launch(Dispatchers.Main) {
                    LoadingDialogManager.getInstance().dismiss()
                    rightMic.setImageResource(R.drawable.icon_translate_play_silence_permission)
                    voiceWave.stop()
                    voiceWave.setVisibility(View.GONE)
                }

            }

            override fun onNoMatch() {
                MainScope().launch(Dispatchers.Main) {
                    LoadingDialogManager.getInstance().dismiss()
                    rightMic.setImageResource(R.drawable.icon_translate_play_silence_permission)
                    voiceWave.stop()
                    voiceWave.setVisibility(View.GONE)
                    Toast.makeText(this@MainActivity,getString(R.string.noSound),Toast.LENGTH_SHORT).show()
                }
            }

        }) {})

        //右边点击选择语言
        rightLangLayout.setOnClickListener(object : View.OnClickListener {
            // Each click builds a new dialog seeded with rightLanguage. isResumed is checked on
            // that new instance before it is shown.
            override fun onClick(v: View) {
                val chooseLan = ChooseLanguageDialog(rightLanguage)
                if (chooseLan.isResumed) {
                    return
                }
                // showNow commits the dialog synchronously. The selection listener is attached
                // only afterward.
                chooseLan.showNow(supportFragmentManager, "chooseLanguageDialog")
                // 调用 setOnLanguageSelectedListener 设置回调
                chooseLan.setOnLanguageSelectedListener(object : OnLanguageSelectedListener {
                    override fun onSelected(langData: LanguageBean) {
                        // 处理用户选择的语言对象
                        rightLanguage = langData
                        // A selection updates the bean, the code, the label text taken from the
                        // bean, the stored preference and the flag. The flag is looked up from the
                        // code, so an unlisted code gives resource 0.
                        rightLanguageCode = langData.lan

                        rightLangText.text = langData.langauge

                        SpUtils.put(
                            this@MainActivity,
                            SpNameConfig.languageType,
                            "rightLanguaeType",
                            rightLanguageCode
                        )

                        rightFlag.setImageResource(languageFlagRes(rightLanguageCode))
                    }
                })
            }
        })

        //左边点击选择语言
        leftLangLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Same flow as the right side, seeded with leftLanguage. It writes
                // "leftLanguaeType" and the left views.
                val chooseLan = ChooseLanguageDialog(leftLanguage)
                if (chooseLan.isResumed) {
                    return
                }
                chooseLan.showNow(supportFragmentManager, "chooseLanguageDialog")
                // 调用 setOnLanguageSelectedListener 设置回调
                chooseLan.setOnLanguageSelectedListener(object : OnLanguageSelectedListener {
                    override fun onSelected(langData: LanguageBean) {
                        // 处理用户选择的语言对象
                        leftLanguage = langData
                        leftLanguageCode = langData.lan

                        leftLangText.text = langData.langauge

                        SpUtils.put(
                            this@MainActivity,
                            SpNameConfig.languageType,
                            "leftLanguaeType",
                            leftLanguageCode
                        )

                        leftFlag.setImageResource(languageFlagRes(leftLanguageCode))
                    }
                })
            }
        })

        //拍照翻译
        findViewById<ImageView>(R.id.cameraTranslate).setOnClickListener { v -> onCameraClick(v) }

        //跳转到我的页面
        findViewById<AppCompatImageView>(R.id.imgMine).setOnClickListener { v -> openMine(v) }

        //文字输入翻译
        findViewById<AppCompatImageView>(R.id.imgWordInput).setOnClickListener { v ->
            openWordInput(v)
        }

    }

    /** 文字输入翻译 */
    private fun openWordInput(view: View?) {
        // Opens text-input translation without passing any extras.
        launchActivity(WordInputActivity::class.java)
    }

    /** 拍照翻译（需相机权限） */
    private fun onCameraClick(view: View?) {
        // The camera screen opens only after the CAMERA permission request reports its result to
        // handlePermissionResult.
        PermissionUtils.permission(Manifest.permission.CAMERA)
            .explain(PermissionUtils.OnExplainListener { activity, permissions, shouldRequest ->
                onPermissionRationale(activity, permissions, shouldRequest)
            })
            .callback(PermissionUtils.SingleCallback { allGranted, grantedList, deniedForever, denied ->
                handlePermissionResult(allGranted, grantedList, deniedForever, denied)
            })
            .request()
    }

    private fun onPermissionRationale(
        activity: UtilsTransActivity,
        denied: List<String>,
        shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest
    ) {
        // Continues the request at once, with no rationale shown by this activity.
        shouldRequest.start(true)
    }

    private fun handlePermissionResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedForever: List<String>,
        denied: List<String>
    ) {
        // If granted, the OCR camera opens. If the permission is denied forever, the app details
        // settings open. A plain denial does nothing.
        if (allGranted) {
            launchActivity(OcrCameraActivity::class.java)
        } else if (deniedForever.isNotEmpty()) {
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings(this, 0)
        }
    }

    /** 我的 */
    private fun openMine(view: View?) {
        // Starts MineActivity with a plain Intent and no extras.
        startActivity(Intent(this, MineActivity::class.java))
    }

    /**
     * The order matters here. Language defaults and stored codes are set first, then views are
     * bound, then the list, wave, bus observers and listeners are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this, true)

        //设置两边语言的初始值
        leftLanguage = LanguageBean(resources.getString(R.string.language_chinese), false, LanguageConst.ZH)
        // Both beans start as Chinese and English, matching the initial values of the code fields.
        rightLanguage = LanguageBean(resources.getString(R.string.language_english), false, LanguageConst.EN)
        // The code fields still hold ZH and EN at this point. Every creation therefore overwrites
        // any previously stored pair with these defaults.
        SpUtils.put(
            this,
            SpNameConfig.languageType,
            "rightLanguaeType", rightLanguageCode
        )

        SpUtils.put(
            this,
            SpNameConfig.languageType,
            "leftLanguaeType", leftLanguageCode
        )

        // These fields must be assigned before setupRecyclerView and the later setup calls.
        // Reading a lateinit field earlier throws UninitializedPropertyAccessException.
        voiceWave = findViewById<VoiceWaveView>(R.id.voiceWave)
        leftTalkLayout = findViewById<LinearLayoutCompat>(R.id.leftTalkLayout)
        rightTalkLayout = findViewById<LinearLayoutCompat>(R.id.rightTalkLayout)
        leftLangLayout = findViewById<LinearLayoutCompat>(R.id.leftLangLayout)
        rightLangLayout = findViewById<LinearLayoutCompat>(R.id.rightLangLayout)
        leftMic = findViewById<AppCompatImageView>(R.id.leftMic)
        rightMic = findViewById<AppCompatImageView>(R.id.rightMic)
        leftLangText = findViewById<AppCompatTextView>(R.id.leftLangText)
        rightLangText = findViewById<AppCompatTextView>(R.id.rightLangText)
        leftFlag = findViewById<AppCompatImageView>(R.id.leftFlag)
        rightFlag = findViewById<AppCompatImageView>(R.id.rightFlag)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        // The history is restored before the observers start, so a transData event inserts above
        // the stored items.
        setupRecyclerView()
        setupWaveView()

        observeEvents()
        setupListeners()

    }


    /**
     * Stops the wave animation and releases the shared AudioPlayer instance before the framework
     * teardown in super.onDestroy.
     */
    override fun onDestroy() {
        voiceWave.stop()
        AudioPlayer.getInstance().release()
        super.onDestroy()
    }

}
