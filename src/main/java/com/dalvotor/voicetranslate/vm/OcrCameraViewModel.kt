package com.dalvotor.voicetranslate.vm

import com.dalvotor.base.ui.BaseViewModel

/**
 * View model of the OCR camera screen; the screen keeps its state in the activity, so it adds
 * nothing to BaseViewModel.
 */
class OcrCameraViewModel : BaseViewModel()
