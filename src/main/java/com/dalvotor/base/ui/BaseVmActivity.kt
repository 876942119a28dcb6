/*
 * Activity base that builds a shared frame from an optional title bar and a content view, and
 * obtains its ViewModel. onCreate sets activity_base and creates mViewModel. setupViews then puts
 * the title bar at the top of baseRootView and the content into baseContentView. initData is
 * posted to run after onCreate returns, so it sees both the ViewModel and the attached views.
 */
package com.dalvotor.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.dalvotor.base.R
import core.TitleBarProvider
import ext.applyImmersion
import ext.getVmClass

abstract class BaseVmActivity<VM : BaseViewModel> : BaseActivity(), TitleBarProvider {

    lateinit var mViewModel: VM
    private var dataBindView: View? = null

    private var titleBarView: View? = null

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change; the class to create is resolved by getVmClass.
        return ViewModelProvider(this).get(getVmClass(this)) as VM
    }

    open fun createContentView(): View? {
        return null
    }

    protected open fun initImmersionBar() {
        titleBarView?.let {
            if (useImmersionBar()) {
                ImmersionBar.with(this)
                    .titleBar(it)
                    .init()

            }
        }
    }

    private fun setupViews(savedInstanceState: Bundle?) {
        titleBarView = createTitleBarView()
        dataBindView = createContentView()
        // Index 0 places the title bar before the other children of baseRootView.
        titleBarView?.let {
            findViewById<LinearLayout>(R.id.baseRootView)
                .addView(it, 0)

            applyImmersion(it, useImmersionBar())
        }

        initImmersionBar()

        // Without a bound view the layout from getLayoutId() is inflated
        findViewById<FrameLayout>(R.id.baseContentView)
            .addView(
                dataBindView ?: LayoutInflater.from(this).inflate(getLayoutId(), null)
            )
        // initData runs once the content container has been laid out
        findViewById<FrameLayout>(R.id.baseContentView).post {
            initData(savedInstanceState)
        }
    }

    open fun useImmersionBar(): Boolean {
        return true
    }

    fun initViewModel(viewModel: BaseViewModel) {
        // Reading helper forces its lazy creation.
        viewModel.helper

    }

    abstract fun initData(savedInstanceState: Bundle?)

    override fun finish() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setupViews, which looks up baseRootView and baseContentView in
        // this layout.
        setContentView(R.layout.activity_base)
        mViewModel = createViewModel()
        setupViews(savedInstanceState)
        initViewModel(mViewModel)
        onContentReady()
    }

    fun setDataBindView(view: View?) {
        this.dataBindView = view
    }

    open fun onContentReady() {}
}
