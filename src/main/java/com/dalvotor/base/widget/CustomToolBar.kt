/*
 * Toolbar wrapper view that inflates a fixed layout into itself and exposes its Toolbar, title
 * text and right icon. Every constructor runs initView, so the lateinit fields are set before any
 * setter or getter can be called. The setters return this so calls can be chained.
 */
package com.dalvotor.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.dalvotor.base.R

class CustomToolBar : FrameLayout {
    private lateinit var toolBar: Toolbar
    private lateinit var toolBarTitle: AppCompatTextView
    private lateinit var ivRight: AppCompatImageView

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById lookups below search them.
        val view = LayoutInflater.from(context).inflate(R.layout.toolbar_layout_custom, this)
        toolBar = view.findViewById(R.id.toolBar)
        // Clearing the Toolbar's own title leaves toolbarTitle as the only title text shown.
        toolBar.title = ""

        toolBarTitle = view.findViewById(R.id.toolbarTitle)
        ivRight = view.findViewById(R.id.iv_right)
    }

    fun setCenterTitle(titleStr: String): CustomToolBar {
        toolBarTitle.text = titleStr
        return this
    }

    /**
     * res is a drawable resource id passed to setImageResource.
     */
    fun setRightIcon(res: Int): CustomToolBar {
        ivRight.setImageResource(res)
        return this
    }

    fun setToolBarColor(color: Int): CustomToolBar {
        toolBar.setBackgroundColor(color)
        return this
    }

    fun getBaseToolBar(): Toolbar {
        return toolBar
    }

    fun getCenterTitle(): TextView {
        return toolBarTitle
    }

    fun getRightImageView(): ImageView {
        return ivRight
    }
}
