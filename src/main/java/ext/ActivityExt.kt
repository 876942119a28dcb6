/*
 * Small Activity and toolbar helpers, plus reflection that reads a class's generic type arguments.
 * typeArgument walks up the superclass chain. getVmClass and inflateBinding use it to find a
 * ViewModel class or inflate a ViewBinding without naming either type at the call site.
 */
package ext

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.dalvotor.base.widget.CustomToolBar
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType

fun Activity.launchActivity(clazz: Class<*>) {
    // Starts the activity with a bare Intent, with no extras or flags.
    startActivity(Intent(this, clazz))
}

/** Shows the back arrow on the toolbar; tapping it runs [onBack]. */
fun CustomToolBar.initBack(onBack: () -> Unit): CustomToolBar {
    getBaseToolBar().setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    getBaseToolBar().setNavigationOnClickListener { onBack() }
    return this
}

/** When [immersion] is set, pads [titleBar] so it starts below the status bar. */
fun Activity.applyImmersion(titleBar: View, immersion: Boolean) {
    if (immersion) {
        ImmersionBar.setTitleBar(this, titleBar)
    }
}

/** The first type argument of [obj]'s generic superclasses that is a subclass of [base]. */
private fun typeArgument(obj: Any, base: Class<*>): Class<*> {
    // Example: for a class extending Base<MainVm, ActivityMainBinding>, asking for ViewModel
    // returns MainVm. A level with no match moves the search one superclass up.
    var type = obj.javaClass.genericSuperclass
    while (type != null) {
        if (type is ParameterizedType) {
            type.actualTypeArguments.forEach {
                if (it is Class<*> && base.isAssignableFrom(it)) return it
            }
            // Continues from the raw class of a parameterized superclass.
            type = (type.rawType as Class<*>).genericSuperclass
        } else {
            type = (type as Class<*>).genericSuperclass
        }
    }
    // Reached when the chain ends without a match.
    throw IllegalArgumentException("${obj.javaClass.name} names no ${base.simpleName} type argument")
}

/**
 * Unchecked cast: the match is only known to extend ViewModel, so the caller's VM has to be that
 * class.
 */
@Suppress("UNCHECKED_CAST")
fun <VM : ViewModel> getVmClass(obj: Any): Class<VM> = typeArgument(obj, ViewModel::class.java) as Class<VM>

/** Inflates the activity's ViewBinding type argument through its static inflate(LayoutInflater). */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(activity: Activity): VB =
    typeArgument(activity, ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as VB
