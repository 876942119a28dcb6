/*
 * Checks library-side pieces of the app under Robolectric with native graphics at xxhdpi. A shadow
 * drawable and a triangle view are rendered to bitmaps and probed pixel by pixel, and a toolbar
 * built in code is read back. A model download that gets 404 must fail with a descriptive
 * HttpException, and the speech HttpClient must send the method, body and header and hand the
 * code, headers and body to its callback. The network tests run against MockWebServer.
 */
package ui.shadow

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View.MeasureSpec
import com.dalvotor.base.widget.CustomToolBar
import com.dalvotor.voicetranslate.R
import com.dalvotor.voicetranslate.view.TriangleView
import com.microsoft.cognitiveservices.speech.util.HttpClient
import httputil.RxHttpUtils
import kotlinx.coroutines.runBlocking
import net.jalvovia.error.HttpException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import transfer.download
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
class LibraryPiecesTest {

    @Test
    fun shadowDrawableDrawsShadowInsideItsBounds() {
        val drawable = ShadowDrawable()
        drawable.setShadow(Color.RED, 10f, 0, 4, FloatArray(8) { 6f })
        drawable.setBounds(0, 0, 200, 100)
        val bitmap = drawable.bitmap
        // The bitmap covers the bounds; the shape is inset by radius + |offset|: 10..190 by 14..86.
        assertEquals(200, bitmap.width)
        assertEquals(100, bitmap.height)
        // The centre (100, 50) lies well inside the shape, so it is solid red; (0, 0) is 10 and 14
        // pixels outside it and gets no colour at all.
        assertEquals(Color.RED, bitmap.getPixel(100, 50))
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)))
        // The blur fades out beside the shape.
        val edge = Color.alpha(bitmap.getPixel(6, 50))
        assertTrue("blur alpha $edge", edge in 1..254)
        // Bounds only a little larger than radius plus offset still get their shape: 14..26.
        drawable.setShadow(Color.RED, 10f, 4, 4, FloatArray(8) { 2f })
        drawable.setBounds(0, 0, 40, 40)
        assertEquals(Color.RED, drawable.bitmap.getPixel(20, 20))
    }

    @Test
    fun customToolBarMadeInCodeTakesTitleAndIcon() {
        val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The setters return the bar, so they chain; createdFromResId below shows the icon was
        // loaded from ic_flash.
        val bar = CustomToolBar(context).setCenterTitle("Scan").setRightIcon(R.drawable.ic_flash)
        assertEquals("Scan", bar.getCenterTitle().text.toString())
        assertEquals(R.drawable.ic_flash, shadowOf(bar.getRightImageView().drawable).createdFromResId)
    }

    @Test
    fun triangleViewFillsItsDirectionAndWrapsTo10x6dp() {
        val context = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // UNSPECIFIED with size 0 lets the view choose its own wrap size.
        val wrap = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        // direction → a point inside the triangle and one outside it (fractions of width, height)
        val cases = mapOf(
            "up" to floatArrayOf(.5f, .9f, .05f, .1f),
            "down" to floatArrayOf(.5f, .1f, .05f, .9f),
            "right" to floatArrayOf(.1f, .5f, .95f, .1f),
            "left" to floatArrayOf(.9f, .5f, .05f, .1f)
        )
        for ((direction, p) in cases) {
            val attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.trv_direction, direction)
                .addAttribute(R.attr.tv_color, "#0000ff")
                .build()
            val view = TriangleView(context, attrs)
            view.measure(wrap, wrap)
            // At xxhdpi the density is 3, so 10 dp gives 30.5 truncated to 30 pixels and 6 dp
            // gives 18.
            assertEquals((10 * density + .5f).toInt(), view.measuredWidth)
            assertEquals((6 * density + .5f).toInt(), view.measuredHeight)
            val w = view.measuredWidth
            val h = view.measuredHeight
            view.layout(0, 0, w, h)
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // For "up" in a 30 by 18 view, the inside probe is (15, 16) and the outside probe is
            // (1, 1); inside must be opaque 0xFF0000FF, and outside must be exactly 0, a pixel
            // nothing was drawn on.
            assertEquals(direction, Color.BLUE, bitmap.getPixel((p[0] * w).toInt(), (p[1] * h).toInt()))
            assertEquals(direction, 0, bitmap.getPixel((p[2] * w).toInt(), (p[3] * h).toInt()))
        }
    }

    @Test
    fun downloadOfNon2xxThrowsHttpExceptionDescribingIt() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setStatus("HTTP/1.1 404 Not Found").addHeader("X-Reason", "gone"))
        try {
            // url() starts MockWebServer on first use, so no start() call is needed in either
            // network test.
            val url = server.url("/model.zip")
            val call = OkHttpClient().newCall(Request.Builder().url(url).build())
            val path = File(RuntimeEnvironment.getApplication().cacheDir, "model.zip").path
            // runCatching turns the failure into a value; if the download succeeded, e is null and
            // the cast below fails the test.
            val e = runBlocking { runCatching { call.download(path) {}.await() }.exceptionOrNull() }
            e as HttpException
            // The message carries only the status code, while toString carries the client name,
            // the request line, OkHttp's lower-case protocol with the status, and the response
            // headers.
            assertEquals("404", e.localizedMessage)
            val text = e.toString()
            for (part in listOf(RxHttpUtils.getClientName(), "GET $url", "http/1.1 404 Not Found", "X-Reason: gone")) {
                assertTrue(text, text.contains(part))
            }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun speechHttpRequestDispatchesCodeHeadersAndBody() {
        val got = mutableListOf<Any>()
        // The callback gets the request id, the status code, the headers as one flat list of names
        // and values, and the body bytes; got collects them in that order.
        val client = HttpClient { id, code, headers, body -> got.addAll(listOf(id, code, headers.toList(), String(body))) }
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(201).addHeader("X-Answer", "42").setBody("pong"))
        val url = server.url("/speech").toString()
        // The lengths 5 and 5 split "X-Keyhello" into the name X-Key and the value hello, as the
        // header check below confirms; get() returns only after the callback has filled got.
        client.sendRequest(url, "POST", "ping".toByteArray(), "id7", intArrayOf(5, 5), "X-Keyhello".toByteArray()).get()
        val request = server.takeRequest()
        server.shutdown()
        assertEquals("POST", request.method)
        assertEquals("ping", request.body.readUtf8())
        assertEquals("hello", request.getHeader("X-Key"))
        assertEquals("id7", got[0])
        assertEquals(201, got[1])
        val headers = got[2] as List<*>
        assertEquals("42", headers[headers.indexOf("X-Answer") + 1])
        assertEquals("pong", got[3])
        // Nobody listens on the shut port any more: code 0, nothing else.
        got.clear()
        // Even when the connection fails, the callback fires with the request's id, so the caller
        // can still match the answer to id8.
        client.sendRequest(url, "GET", ByteArray(0), "id8", IntArray(0), ByteArray(0)).get()
        assertArrayEquals(arrayOf<Any>("id8", 0, emptyList<String>(), ""), got.toTypedArray())
    }
}
