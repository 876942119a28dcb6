/*
 * Activity base that supplies an inflated toolbar layout as its title bar and keeps the
 * CustomToolBar inside it in customToolBar.
 */
package com.dalvotor.voicetranslate.base

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.dalvotor.base.ui.BaseVBActivity
import com.dalvotor.base.ui.BaseViewModel
import com.dalvotor.base.widget.CustomToolBar
import com.dalvotor.voicetranslate.R

abstract class DalvotorBaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVBActivity<VM, DB>() {
    lateinit var customToolBar: CustomToolBar

    override fun createTitleBarView(): View {
        val toolbar = LayoutInflater.from(this)
                .inflate(R.layout.include_toolbar_title, null)
        customToolBar = toolbar.findViewById(R.id.customToolBar)
        return toolbar
    }

    /**
     * The empty override skips the base ImmersionBar titleBar setup; applyImmersion in setupViews
     * still runs.
     */
    override fun initImmersionBar() {
        //要自己处理

    }
}
