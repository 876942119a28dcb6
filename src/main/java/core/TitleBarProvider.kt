/*
 * Implementers override createTitleBarView to supply a title bar; otherwise none is shown.
 */
package core

import android.view.View

/**
 * Supplies the view BaseVmActivity puts above its content; null (the default) means no title bar.
 */
interface TitleBarProvider {
    fun createTitleBarView(): View? = null
}
