/*
 * Application class that records a static context and instance in attachBaseContext, then sets up
 * OCR and app configuration in onCreate.
 */
package com.dalvotor.voicetranslate

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import config.AppConfig
import core.BaseInitializer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ocr.OcrEngine
import ocr.OcrInitializer
import app.ocr.ocrDownload

class MyApplication : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext : Context

        fun getInstance(): MyApplication? {
            return instance
        }

        private var instance: MyApplication? = null

    }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        BaseInitializer.init(this, true)
        // appContext holds the base context passed in, not the Application itself.
        appContext = base
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        OcrEngine.getInstance().init(null, "", this)
        AppConfig.getInstance().setDebug(true).setLogEnabled(true)

        // MainScope dispatches to the main thread, so this block starts only after
        // OcrInitializer.init and onCreate have returned.
        MainScope().launch {
            getInstance()?.let { ocrDownload(it) }
        }
        OcrInitializer.init(this)
    }
}
