/*
 * Shows a camera preview, takes a picture or loads one image from the gallery, and lets the user
 * paint over the part to read. It then runs text recognition on the painted bitmap and opens a
 * translation dialog with the result. The capture button's tag holds the screen state: 1 means
 * capture, 2 means waiting for painting and 3 means ready to recognize. showPreview sets 2, the
 * first touch on the painted view sets 3, and retake returns to 1 and reopens the camera. The
 * camera is released in onStop and reopened only after retake, after a permission grant, or in
 * onRestart while the tag is 1.
 */
package com.dalvotor.voicetranslate.ui

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import camera.CameraHelper
import camera.LoggerConfig
import camera.StartCallback
import api.CameraInfo
import api.CaptureConfig
import cameraoptions.FlashMode
import cameraoptions.PreviewScale
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.dalvotor.base.widget.ApplyView
import com.dalvotor.voicetranslate.R
import com.dalvotor.voicetranslate.base.DalvotorBaseActivity
import com.dalvotor.voicetranslate.databinding.ActivityCameraOcrBinding
import com.dalvotor.voicetranslate.dialog.OcrDialog
import com.dalvotor.voicetranslate.vm.OcrCameraViewModel
import ext.initBack
import ocr.OcrRecognizer
import ocr.PictureCompressEngine
import ocr.PictureImageEngine
import ocr.PictureSandboxEngine
import java.io.File
import java.util.concurrent.Executors

class OcrCameraActivity : DalvotorBaseActivity<OcrCameraViewModel, ActivityCameraOcrBinding>() {

    /**
     * Built by initGoldenEye in initData, so it must be assigned before openCamera, onStop or
     * onRestart touch it.
     */
    private lateinit var goldenEye: CameraHelper
    private lateinit var tempFile: File
    /**
     * Main-thread handler that delays the preview-size setup and brings scaled bitmaps back from
     * the worker thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * initData calls toggleLanguage once, so the screen actually starts in "中文" mode with the
     * title "中文>English".
     */
    private var languageMode = "English"
    private var scaleAnimation: ScaleAnimation? = null

    override fun initData(savedInstanceState: Bundle?) {
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this, false)
        immersionBar.titleBar(mBind.toolBar)
        immersionBar.statusBarColor(R.color.deeppurple)
        immersionBar.init()

        mBind.toolBar
            .setToolBarColor(getColor(R.color.deeppurple))
            .setRightIcon(R.drawable.ic_flash)
            .initBack { finish() }
        mBind.toolBar.getCenterTitle().setOnClickListener(::onTitleClick)
        mBind.toolBar.getRightImageView().setOnClickListener(::onTorchClick)

        toggleLanguage()
        mBind.viewModel = mViewModel
        mBind.listener = ProxyClick()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        initGoldenEye()

        tempFile = File.createTempFile("vid", "")

        bindClickListeners()
        initScaleAnimation()

        // Only the first camera in the list is ever opened, here and in every other reopen path.
        if (goldenEye.getAvailableCameras().isNotEmpty()) {
            openCamera(goldenEye.getAvailableCameras()[0])
        }
    }

    override fun useImmersionBar(): Boolean = false

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // The camera is released whenever the screen stops. onRestart reopens it while the button
        // is in capture state; otherwise reopening it is left to the retake button.
        goldenEye.release()
    }

    override fun onRestart() {
        super.onRestart()
        // The tag is stored as an Int and read back through its string form, so 1 is the capture
        // state and the camera is only reopened when no picture is being shown.
        if (mBind.captureImage.tag.toString().toInt() == 1 && goldenEye.getAvailableCameras().isNotEmpty()) {
            openCamera(goldenEye.getAvailableCameras()[0])
        }
    }

    // The camera that openCamera could not open without the permission opens once it is granted.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 matches the one openCamera uses, and only a granted first result reopens
        // the camera.
        if (requestCode == 1 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            && goldenEye.getAvailableCameras().isNotEmpty()
        ) {
            openCamera(goldenEye.getAvailableCameras()[0])
        }
    }

    private inner class CameraCallback : StartCallback {
        // Prefer a preview size matching the screen, otherwise fall back to 1920x1080
        private fun applyPreviewSize(activity: OcrCameraActivity) {
            val controller = activity.goldenEye.getConfig()
            controller?.let {
                it.setPreviewScale(PreviewScale.AUTO_FIT)

                LogUtils.i("屏幕尺寸", ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth())

                // Every supported size equal to the screen's width and height is applied, so the
                // last match wins. The 1920x1080 fallback runs only with no exact match, and if
                // neither exists the sizes are left unchanged.
                var matched = false
                controller.getSupportedPreviewSizes().forEach { item ->
                    if (item.width == ScreenUtils.getScreenWidth() && item.height == ScreenUtils.getScreenHeight()) {
                        controller.setPreviewSize(item)
                        controller.setPictureSize(item)
                        matched = true
                    }
                }
                if (!matched) {
                    controller.getSupportedPreviewSizes().forEach { item ->
                        if (item.width == 1920 && item.height == 1080) {
                            controller.setPreviewSize(item)
                            controller.setPictureSize(item)
                        }
                    }
                }
            }
        }

        override fun onError(error: Throwable) {
            error.printStackTrace()
        }

        override fun onConfigured(captureConfig: CaptureConfig) {
            mBind.actionButton.text = getString(R.string.scan)
            val activity = this@OcrCameraActivity
            // The size setup runs on the main thread 300 ms after configuration rather than
            // directly inside the callback.
            activity.mainHandler.postDelayed({ applyPreviewSize(activity) }, 300)
        }
    }

    private val cameraCallback = CameraCallback()

    private fun initGoldenEye() {
        goldenEye = CameraHelper.Builder(this)
            .setLogger(object : LoggerConfig {
                override fun logMessage(message: String) {
                    Log.e("GoldenEye", message)
                }

                override fun logError(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })
            .setValueCallback { }
            .build()
    }

    private fun bindClickListeners() {
        mBind.captureImage.setOnClickListener(::onCaptureClick)
        mBind.rephotoalbum.setOnClickListener(::onRephotoClick)
        mBind.recoatingbtn.setOnClickListener(::onRecoatClick)
        mBind.photoalbum.setOnClickListener(::onPhotoAlbumClick)
    }

    private fun initScaleAnimation() {
        // Width stays at 1.0 while height grows from 0 to 1.8 times the view's height. With the
        // default pivot at the top-left corner, the overlay stretches downward from its top edge,
        // restarting every 2 s until cancelled.
        scaleAnimation = ScaleAnimation(
            1.0f, 1.0f, 0.0f, 1.8f
        )
        scaleAnimation?.apply {
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            interpolator = LinearInterpolator()
            duration = 2000
        }
    }

    private fun onCaptureClick(view: View) {
        // Dispatches on the state tag. 1 takes a picture, 2 only asks the user to paint, and 3
        // runs recognition on the painted bitmap.
        when (mBind.captureImage.tag.toString().toInt()) {
            1 -> {
                goldenEye.takePicture({ bitmap ->
                    if (bitmap.width <= 4096 && bitmap.height <= 4096) {
                        showPreview(bitmap)
                    } else {
                        scaleBitmapAsync(bitmap)
                    }
                }, { err -> err.printStackTrace() })
            }

            2 -> {
                ToastUtils.showShort("请涂抹图片")
            }

            3 -> {
                mBind.actionButton.text = getString(R.string.ocr_ing)
                mBind.previewImage.visibility = View.VISIBLE
                mBind.previewImage.startAnimation(scaleAnimation)
                // The success and failure callbacks both hide the overlay and cancel the
                // animation, so neither path leaves it running.
                OcrRecognizer().init(this).recognize(mBind.previewPictureView.bitmap, { text ->
                    if (text.isNotEmpty()) {
                        // "中文" mode sends the text as zh to en; every other mode sends it as en to
                        // zh, with matching button text.
                        if (languageMode == "中文") {
                            mBind.actionButton.text = getString(R.string.ocr_zh_to_en)
                            OcrDialog.newInstance(text,"zh","en").setMargin(30).show(supportFragmentManager)
                        } else {
                            mBind.actionButton.text = getString(R.string.ocr_en_to_zh)
                            OcrDialog.newInstance(text,"en","zh").setMargin(30).show(supportFragmentManager)
                        }
                    } else {
                        ToastUtils.showShort("暂无识别结果")
                    }
                    mBind.previewImage.visibility = View.INVISIBLE
                    scaleAnimation?.cancel()
                }, {
                    mBind.previewImage.visibility = View.INVISIBLE
                    scaleAnimation?.cancel()
                    ToastUtils.showShort("识别失败")
                })
            }
        }

    }

    /**
     * Retake returns the buttons to state 1 and reopens the camera that onStop or the earlier
     * capture left closed.
     */
    private fun onRephotoClick(view: View) {
        mBind.previewPictureView.visibility = View.GONE
        mBind.captureImage.setImageResource(R.drawable.camera_capture)
        mBind.captureImage.tag = 1
        mBind.photoalbum.visibility = View.VISIBLE
        mBind.recoatingbtn.visibility = View.GONE
        mBind.rephotoalbum.visibility = View.GONE
        mBind.actionButton.text = getString(R.string.scan)
        if (goldenEye.getAvailableCameras().isNotEmpty()) {
            openCamera(goldenEye.getAvailableCameras()[0])
        }
    }

    /**
     * Clears the painted marks but keeps the picture, dropping back to state 2 until the user
     * paints again.
     */
    private fun onRecoatClick(view: View) {
        mBind.captureImage.setImageResource(R.drawable.fill_mark)
        mBind.captureImage.tag = 2
        mBind.previewPictureView.clear()
        mBind.actionButton.text = getString(R.string.mark_pattern)
    }

    private fun onPhotoAlbumClick(view: View) {
        // Opens the gallery for at most one image; onResult reads only the first entry and shows
        // it through the same preview path as a camera shot.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(PictureImageEngine.getInstance()).setCompressEngine(PictureCompressEngine())
            .setSandboxFileEngine(PictureSandboxEngine()).setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val bitmap = ImageUtils.getBitmap(result[0].availablePath)
                    showPreview(bitmap)
                }

                override fun onCancel() {}
            })
    }

    private fun showPreview(bitmap: Bitmap) {
        // Writes a JPEG at quality 50 under the app's external files directory, replacing the same
        // file name on every preview.
        ImageUtils.save(bitmap, "${getExternalFilesDir(null)?.absolutePath}/ocr/paizhao.jpeg", Bitmap.CompressFormat.JPEG, 50)

        val applyView = mBind.previewPictureView
        applyView.setActivity(this)
        applyView.clear()
        applyView.setBitmap(bitmap)
        // A touch on the painted view moves the button to state 3, so recognition becomes possible
        // only after some painting.
        applyView.setOnTouchCutListener(object : ApplyView.OnTouchCutListener {
            override fun onTouch(index: Int) {
                mBind.captureImage.setImageResource(R.drawable.ocr)
                mBind.captureImage.tag = 3
            }

            override fun onCutSuccess(filePath: String) {}

            override fun onCutError(error: String) {}
        })

        applyView.visibility = View.VISIBLE
        // Every new picture starts in state 2 with the album button hidden and retake and repaint
        // shown.
        mBind.captureImage.setImageResource(R.drawable.fill_mark)
        mBind.captureImage.tag = 2
        mBind.photoalbum.visibility = View.GONE
        mBind.recoatingbtn.visibility = View.VISIBLE
        mBind.rephotoalbum.visibility = View.VISIBLE
        mBind.actionButton.text = getString(R.string.mark_pattern)
    }

    private fun onTitleClick(view: View) {
        toggleLanguage()
    }

    private fun onTorchClick(view: View) {
        // The icon's selected flag is the torch state. If the camera has no config, only the icon
        // flips and the flash is left unchanged.
        val imageView = view as ImageView
        imageView.isSelected = !imageView.isSelected
        val controller = goldenEye.getConfig()
        controller?.let {
            if (imageView.isSelected) it.setFlashMode(FlashMode.TORCH) else it.setFlashMode(FlashMode.OFF)
        }
    }

    /**
     * Flips between the two modes and updates the title, which shows the current source>target
     * direction.
     */
    fun toggleLanguage() {
        if (languageMode == "中文") {
            languageMode = "English"
            mBind.toolBar.setCenterTitle("English>中文")
        } else {
            languageMode = "中文"
            mBind.toolBar.setCenterTitle("中文>English")
        }
    }

    private fun openCamera(cameraInfo: CameraInfo) {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            goldenEye.open(mBind.textureView, cameraInfo, cameraCallback)
        } else {
            // Without the camera permission this only asks for it, with request code 1; the camera
            // opens in onRequestPermissionsResult once it is granted.
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), 1)
        }
    }

    /**
     * Each call creates its own single-thread executor and runs one scaling job on it.
     */
    private fun scaleBitmapAsync(bitmap: Bitmap) {
        Executors.newSingleThreadExecutor().execute { scaleBitmapWorker(bitmap) }
    }

    private fun scaleBitmapWorker(bitmap: Bitmap) {
        try {
            // The smaller of the two ratios keeps the aspect ratio within 4096 on both sides. For
            // example, 6000x3000 gives min(0.683, 1.365) = 0.683, which yields 4096x2048.
            val scale = Math.min(4096f / bitmap.width, 4096f / bitmap.height)
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(),
                (bitmap.height * scale).toInt(), true)
            // showPreview updates views, so the scaled bitmap is handed back to the main thread.
            mainHandler.post { showPreview(scaledBitmap) }
        } catch (e: Throwable) {
            ToastUtils.showShort("Picture is too big. Reduce picture size in settings below 4096x4096.")
        }
    }

    /**
     * Empty listener set on the layout binding in initData alongside the view model.
     */
    inner class ProxyClick : Listener

    interface Listener
}
