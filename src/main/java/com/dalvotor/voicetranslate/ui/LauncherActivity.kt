/*
 * Chooses at launch between the privacy dialog and a delayed jump to MainActivity. A stored
 * first-open flag decides: on first use PrivacyDialog is shown, otherwise a Timer task starts
 * MainActivity after two seconds and finishes this screen. onDestroy cancels the timer so the jump
 * is dropped if the activity goes away first.
 */
package com.dalvotor.voicetranslate.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalvotor.voicetranslate.R
import com.dalvotor.voicetranslate.dialog.PrivacyDialog
import com.dalvotor.voicetranslate.model.SpNameConfig
import util.SpUtils
import java.util.Timer
import java.util.TimerTask

class LauncherActivity : AppCompatActivity() {
    private var isFirstOpen = false
    private var splashTimer: Timer? = null
    private var splashTask: TimerTask? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate to apply to this window.
        setTheme(R.style.Theme_VoiceTranslate)
        super.onCreate(savedInstanceState)
        showPrivacyOrStart()

    }


    private fun showPrivacyOrStart() {
        // A missing preference defaults to true, so a fresh install counts as a first open.
        isFirstOpen = SpUtils.get(
            this,
            SpNameConfig.languageType,
            "firstOpen", true
        ) as Boolean
        //判断是否是首次使用，若不是则延时跳转主页面，若是则显示用户协议与隐私政策
        if (isFirstOpen) {
            val privacyDialog = PrivacyDialog()
            privacyDialog.showNow(supportFragmentManager, "privacy_dialog")

        } else {

            splashTask = object : TimerTask() {
                override fun run() {
                    val intent = Intent(this@LauncherActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
            splashTimer = Timer()
            // The delay is 2000 ms, and run executes on the Timer's own background thread.
            splashTimer!!.schedule(splashTask, 2000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //页面销毁时结束定时器
        if (splashTimer != null) {
            splashTimer!!.cancel()
            splashTimer = null
            splashTask = null
        }
    }
}
