/*
 * Activity base that builds its content from a VB binding; createContentView inflates it with
 * inflateBinding, stores it in mBind and returns its root.
 */
package com.dalvotor.base.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import ext.inflateBinding

abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {
    private var layoutId: Int = 0

    lateinit var mBind: VB

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun createContentView(): View {
        mBind = inflateBinding(this)
        return mBind.root
    }
}
