/*
 * ViewModel base carrying an inner helper object that is created lazily on first access.
 */
package com.dalvotor.base.ui

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel {
    val helper: ViewModelHelper by lazy { ViewModelHelper() }
    constructor()

    inner class ViewModelHelper {

    }
}
