/*
 * Exercises the word input and mine screens as reached from MainActivity, with history seeded as
 * JSON in the voic_data preferences. open taps an icon, checks which activity the click asked for,
 * moves MainActivity to the back and builds the new screen from the captured intent. back finishes
 * that screen and brings MainActivity forward again, so it shows the history as the other screen
 * left it. rows lays the list out and reads each row's source and translated text, and waitFor
 * polls while idling the main looper until network answers arrive.
 */
package com.dalvotor.voicetranslate

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalvotor.voicetranslate.ui.MainActivity
import com.dalvotor.voicetranslate.ui.WordInputActivity
import com.dalvotor.voicetranslate.ui.mine.MineActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.TranslateServer

/** The word input and mine screens, opened from the main screen. */
@RunWith(RobolectricTestRunner::class)
class WordInputAndMineTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the preferences again instead of holding one object.
     */
    private val history get() = app.getSharedPreferences("voic_data", Context.MODE_PRIVATE)
    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private val translate = TranslateServer()
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        System.setProperty("voicetranslate.translateUrl", translate.start())
        // Any model download is sent to a local address; tearDown clears it, while the next setUp
        // simply sets translateUrl again.
        System.setProperty("voicetranslate.modelBase", "http://127.0.0.1:9/models")
    }

    @After
    fun tearDown() {
        translate.stop()
        System.clearProperty("voicetranslate.modelBase")
    }

    /**
     * Runs everything that is due on the main looper now without moving its clock, so delayed
     * tasks stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startMain() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    /** Taps an icon of the main screen and starts the screen it opens; the main screen goes to the back. */
    private fun <T : Activity> open(icon: Int, type: Class<T>): ActivityController<T> {
        main.get().findViewById<View>(icon).performClick()
        // Robolectric only records the start; nextStartedActivity takes that intent off the queue
        // and is null when the click started nothing, which fails the next line.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Pause and stop mirror the main screen being covered, so the later restart runs the same
        // return path as on a device.
        main.pause().stop()
        // Building from the captured intent passes the new screen whatever extras the main screen
        // put in it.
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /** The toolbar's back closes the screen and the main screen comes to the front again. */
    private fun back(screen: ActivityController<out Activity>) {
        screen.get().findViewById<View>(R.id.img_left).performClick()
        // The toolbar back must call finish; the controller then runs the rest of the lifecycle by
        // hand, because Robolectric does not tear down a finishing activity on its own.
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
        // restart, start and resume are what a stopped activity goes through when it returns; the
        // row checks that follow need the returning MainActivity to show the history the other
        // screen changed.
        main.restart().start().resume()
        idle()
    }

    private fun rows(): List<Pair<String, String>> {
        val list = main.get().findViewById<RecyclerView>(R.id.recyclerView)
        // Both specs are 0, meaning UNSPECIFIED with no size; the fixed 1000 by 4000 layout then
        // binds a holder for every row that fits, and a row below that height would give null and
        // fail on !!.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            // Each pair is source text to translated text, in adapter order.
            row.findViewById<TextView>(R.id.voc_txt_source).text.toString() to
                row.findViewById<TextView>(R.id.voc_txt_translate).text.toString()
        }
    }

    private fun tapTranslate(word: Activity, text: String) {
        word.findViewById<EditText>(R.id.etContent).setText(text)
        word.findViewById<View>(R.id.tvThere).performClick()
        idle()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // Allows up to 10 s; idle() does not move looper time, so only the real sleep lets network
        // threads progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            idle()
        }
    }

    @Test
    fun wordTranslationJoinsMainHistoryAsNewestRow() {
        // One older row in the stored form: original, both languages and translation.
        history.edit().putString("data_arry", """[{"original":"older","from":"zh","to":"en","trans":"[en] older"}]""").commit()
        startMain()
        val word = open(R.id.imgWordInput, WordInputActivity::class.java)
        // The word screen opens with Chinese first and English second, and the server's "[en] "
        // answer below shows that English is the target.
        assertEquals(app.getString(R.string.language_chinese), word.get().findViewById<TextView>(R.id.tvOne).text)
        assertEquals(app.getString(R.string.language_english), word.get().findViewById<TextView>(R.id.tvTwo).text)

        tapTranslate(word.get(), "good morning")
        val shown = word.get().findViewById<View>(R.id.llTranslated)
        waitFor("translation shown") { shown.visibility == View.VISIBLE }
        assertEquals("[en] good morning", word.get().findViewById<TextView>(R.id.tvWord).text.toString())

        back(word)
        assertEquals(listOf("good morning" to "[en] good morning", "older" to "[en] older"), rows())
        val stored = history.getString("data_arry", "")!!
        // indexOf gives -1 for a missing text, and the range 0 until indexOf("older") is then
        // empty, so the check needs both texts present with the new one first.
        assertTrue(stored.indexOf("good morning") in 0 until stored.indexOf("older"))
    }

    @Test
    fun emptyTextIsRefusedAndFailedRequestIsReported() {
        val service = MockWebServer()
        service.enqueue(MockResponse().setResponseCode(500))
        service.start()
        // Replaces setUp's URL before MainActivity starts, so the word screen's request gets the
        // 500 answer queued above.
        System.setProperty("voicetranslate.translateUrl", service.url("/translate").toString())
        startMain()
        val word = open(R.id.imgWordInput, WordInputActivity::class.java).get()

        // Text of only whitespace counts as empty: it gives a toast and sends no request at all.
        tapTranslate(word, "   ")
        assertEquals(app.getString(R.string.text_not_detected), ShadowToast.getTextOfLatestToast())
        assertEquals(0, service.requestCount)

        tapTranslate(word, "good night")
        waitFor("failure reported") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.trans_failed) }
        // Exactly one request reached the server, the one that got the 500.
        assertEquals(1, service.requestCount)
        // isShown is false when the view or any of its parents is not visible.
        assertFalse(word.findViewById<View>(R.id.llTranslated).isShown)
        service.shutdown()
    }

    @Test
    fun confirmedCleanEmptiesHistory() {
        history.edit().putString("data_arry", """[{"original":"older","from":"zh","to":"en","trans":"[en] older"}]""").commit()
        startMain()
        val mine = open(R.id.imgMine, MineActivity::class.java)
        assertEquals(app.getString(R.string.app_version, "1.0.0"), mine.get().findViewById<TextView>(R.id.tvVersion).text)

        // Opens the clean dialog, finds it by its fragment tag, taps one of its buttons and checks
        // that every answer removes the fragment.
        fun ask(answer: Int) {
            mine.get().findViewById<View>(R.id.tvClean).performClick()
            idle()
            val dialog = (mine.get() as FragmentActivity).supportFragmentManager.findFragmentByTag("cleanCacheDialog") as DialogFragment
            dialog.requireDialog().findViewById<View>(answer).performClick()
            idle()
            assertFalse(dialog.isAdded)
        }
        // cancel and close only close the dialog
        ask(R.id.cancel_btn)
        ask(R.id.close_btn)
        // Cancel and close leave the stored history untouched.
        assertTrue(history.getString("data_arry", "")!!.contains("older"))

        ask(R.id.confirm_btn)
        assertEquals(app.getString(R.string.clean_histore_success), ShadowToast.getTextOfLatestToast())
        // Confirm stores an empty string rather than removing the key; with the key removed, the
        // null default would come back instead.
        assertEquals("", history.getString("data_arry", null))
        back(mine)
        assertEquals(emptyList<Pair<String, String>>(), rows())

        // A freshly built MainActivity that reads the empty string also shows no rows, so the
        // cleared state survives a restart.
        startMain()
        assertEquals(emptyList<Pair<String, String>>(), rows())
    }
}
