package ext

import androidx.core.content.ContextCompat
import com.dalvotor.voicetranslate.MyApplication

/** The color value of a color resource. */
fun getResColor(id: Int): Int = ContextCompat.getColor(MyApplication.appContext, id)
