/*
 * Root activity type whose subclasses must supply a layout resource id.
 */
package com.dalvotor.base.ui

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
}
