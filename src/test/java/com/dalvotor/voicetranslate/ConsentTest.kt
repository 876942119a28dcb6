/*
 * Drives the launcher as a user would. On a first launch, a privacy dialog with two coloured,
 * underlined, tappable phrases must survive back and outside touches and open the agreement page.
 * Agreeing records firstOpen and moves to the main screen, while disagreeing only closes the
 * launcher. A later launch skips the dialog and moves on after two seconds, and WebActivity picks
 * its page from the url extra and the locale.
 */
package com.dalvotor.voicetranslate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dalvotor.voicetranslate.ui.MainActivity
import com.dalvotor.voicetranslate.ui.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The launcher's consent dialog, the agreement pages and the later launch. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences file holding firstOpen, read through a getter on each use.
     */
    private val prefs get() = app.getSharedPreferences("voic_language", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // the model download at start-up goes to a closed local port: it fails, is logged, and the app goes on
        System.setProperty("voicetranslate.modelBase", "http://127.0.0.1:9/models")
    }

    @After
    fun tearDown() {
        // Clearing the property keeps the closed-port base out of other tests.
        System.clearProperty("voicetranslate.modelBase")
    }

    /** Starts the manifest's launcher activity as Android does. */
    private fun launch(): Activity {
        // Resolving the launcher from the manifest tests whichever activity is declared as the
        // entry point.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // The idle runs the work posted during start-up before the caller looks for the dialog.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null when the launcher has not added the tagged dialog fragment, as on a later launch.
     */
    private fun privacyDialog(launcher: Activity) =
        (launcher as FragmentActivity).supportFragmentManager.findFragmentByTag("privacy_dialog") as DialogFragment?

    private fun tap(view: TextView, offset: Int) {
        val layout = view.layout
        // Aims 2 px right of and below the character's top-left corner, so the touch lands inside
        // it and not on the boundary with the character before.
        val x = view.totalPaddingLeft + layout.getPrimaryHorizontal(offset) + 2
        val y = view.totalPaddingTop + layout.getLineTop(layout.getLineForOffset(offset)) + 2f
        val t = SystemClock.uptimeMillis()
        // A DOWN and an UP 50 ms later at the same point form a tap that the text's link handling
        // can act on.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** The colour of the underline drawn below the character at offset, or null if none is drawn there. */
    private fun underlineColour(view: TextView, offset: Int): Int? {
        // Drawing into a fresh bitmap leaves every undrawn pixel with alpha 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val layout = view.layout
        val line = layout.getLineForOffset(offset)
        // Insetting 1 px from each edge of the character keeps the neighbours' pixels out; for
        // example, edges at 100 and 112 give columns 101 to 111.
        val x0 = view.totalPaddingLeft + layout.getPrimaryHorizontal(offset).toInt() + 1
        val x1 = view.totalPaddingLeft + layout.getPrimaryHorizontal(offset + 1).toInt() - 1
        // Scans the rows from just below the baseline to the line bottom. The first row inked
        // across the whole character is taken as the underline, and its middle pixel's colour is
        // returned with alpha masked off.
        for (y in view.totalPaddingTop + layout.getLineBaseline(line) + 1 until view.totalPaddingTop + layout.getLineBottom(line)) {
            if ((x0..x1).all { bitmap.getPixel(it, y) ushr 24 != 0 }) return bitmap.getPixel((x0 + x1) / 2, y) and 0xffffff
        }
        return null
    }

    /**
     * Native graphics mode is needed so drawing produces the real pixels underlineColour reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun firstLaunchShowsConsentAndAgreeOpensMain() {
        val launcher = launch()
        val dialog = privacyDialog(launcher)!!.requireDialog()
        assertTrue(dialog.isShowing)

        // the text is the pinned format with both pinned phrases, each coloured and underlined
        val description = dialog.findViewById<TextView>(R.id.description)
        val agreement = app.getString(R.string.agreement)
        val policy = app.getString(R.string.policy)
        assertEquals(app.getString(R.string.privacy_content, agreement, policy), description.text.toString())
        val green = app.getColor(R.color.color_01D37F)
        for (phrase in listOf(agreement, policy)) {
            // Offset + 1 probes the phrase's second character, clear of where the phrase meets the
            // text before it.
            val drawn = underlineColour(description, description.text.indexOf(phrase) + 1)
            // Shifts 0, 8 and 16 compare blue, green and red separately. Each may differ by up to
            // 4 to allow for anti-aliased blending, so a difference of 3 passes and 5 fails.
            assertTrue(phrase, drawn != null && (0..16 step 8).all { ((drawn shr it) and 255) - ((green shr it) and 255) in -4..4 })
        }

        // back and an outside touch leave it open
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -5f, -5f, 0))
        idle()
        // Still showing means the dialog is neither cancelled by back nor closed by an outside
        // touch.
        assertTrue(dialog.isShowing)

        // the first phrase opens the user agreement (English page in an English locale); its back area closes it
        tap(description, description.text.indexOf(agreement) + 1)
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.app_user_agreement), web.findViewById<TextView>(R.id.title_view).text)
        assertEquals("https://static.example/help/userAgreement-en.html",
            shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        web.findViewById<TextView>(R.id.back_lay).performClick()
        assertTrue(web.isFinishing)

        // agree: remembered, main screen opened, launcher closed
        dialog.findViewById<TextView>(R.id.agree).performClick()
        idle()
        // Agreeing stores firstOpen as false, which lets a later launch skip the dialog.
        assertEquals(false, prefs.getBoolean("firstOpen", true))
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(launcher.isFinishing)
        // Setting up MainActivity from the started intent checks that it really comes up with its
        // list.
        assertNotNull(Robolectric.buildActivity(MainActivity::class.java, main).setup().get().findViewById(R.id.recyclerView))
    }

    @Test
    fun disagreeClosesLauncherAndStoresNothing() {
        val launcher = launch()
        privacyDialog(launcher)!!.requireDialog().findViewById<TextView>(R.id.sign_out).performClick()
        idle()
        assertTrue(launcher.isFinishing)
        // Disagreeing writes no firstOpen key, so the next launch is treated as a first one again.
        assertFalse(prefs.contains("firstOpen"))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun laterLaunchOpensMainAfterTwoSeconds() {
        // commit writes synchronously, so the launcher already reads false when it starts.
        prefs.edit().putBoolean("firstOpen", false).commit()
        val start = System.currentTimeMillis()
        val launcher = launch()
        assertNull(privacyDialog(launcher))
        // the launcher's Timer thread starts MainActivity 2000 ms later
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper so the start posted from the Timer thread
        // goes through.
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            idle()
            next = shadowOf(app).nextStartedActivity
        }
        // Checked after the start has arrived, so a start earlier than 2 s fails here.
        assertTrue("not before 2 s", System.currentTimeMillis() - start >= 2000)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(launcher.isFinishing)
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun chineseLocaleGetsChinesePolicyAndNoExtraLoadsNothing() {
        // The extra url 2 selects the privacy policy, and the zh-rCN qualifier selects its Chinese
        // page.
        val policy = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra("url", 2)).setup().get()
        assertEquals(app.getString(R.string.app_privacy_policy), policy.findViewById<TextView>(R.id.title_view).text)
        assertEquals("https://static.example/help/privacyPolicy-zh_CN.html",
            shadowOf(policy.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // Without the extra, WebActivity shows an empty title and loads no page.
        val none = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java)).setup().get()
        assertEquals("", none.findViewById<TextView>(R.id.title_view).text.toString())
        assertNull(shadowOf(none.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
