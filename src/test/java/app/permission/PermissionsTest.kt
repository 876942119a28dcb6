/*
 * Robolectric tests of the permission layer: PermissionHelper's request for four permissions and
 * its success, failure and settings outcomes, PermissionDispatcher's choice between granted,
 * request, rationale and settings, PermissionUtils' checks and result splitting, and
 * RequestBuilder's config. askAndAnswer plays the system's part: it catches the request intent and
 * replies with chosen grants. Meanwhile results records each RequestCallback call in order, so
 * tests can assert exactly what was reported.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.ocr.PermissionHelper
import app.request.RequestBuilder
import callback.RequestCallback
import listener.RationaleListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The permissions PermissionHelper asks for, in the order the request intent must list them.
     */
    private val four = listOf(
        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
    )
    /**
     * JUnit makes a new test instance for each test, so results holds only that test's calls.
     */
    private val results = mutableListOf<String>()
    private val callback = object : RequestCallback {
        override fun onSuccess() { results += "success" }
        override fun onFailure() { results += "failure" }
    }

    /**
     * setup drives the activity through create, start and resume, so it can start activities for
     * results.
     */
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Asks through PermissionHelper and answers Android's request as the user would: [allowed] granted, the rest refused. */
    private fun askAndAnswer(allowed: Set<String>, rationale: Boolean): Activity {
        // Denying all four first makes the helper ask, even if an earlier call in the same test
        // granted some.
        shadowOf(app).denyPermissions(*four.toTypedArray())
        val activity = activity()
        PermissionHelper.requestPermissions(activity, callback)
        // The request appears as an intent started for a result, with the permission names in its
        // extras.
        val req = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", req.intent.action)
        val names = req.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(four, names.toList())
        // Grants are applied before the reply, so later permission checks agree with the result
        // codes.
        shadowOf(app).grantPermissions(*allowed.toTypedArray())
        // A refused permission with the rationale flag false counts as refused for good; true
        // still allows asking again.
        names.filter { it !in allowed }.forEach {
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, rationale)
        }
        val codes = names.map { if (it in allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // Delivers the reply as if the system permission screen had returned it; the idle below
        // runs any callbacks it posted.
        shadowOf(activity).receiveResult(
            req.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", codes.toIntArray())
        )
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun alreadyGrantedSucceedsWithoutAsking() {
        shadowOf(app).grantPermissions(*four.toTypedArray())
        val activity = activity()
        PermissionHelper.requestPermissions(activity, callback)
        // Success is reported at once, before any looper idle.
        assertEquals(listOf("success"), results)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun userGrantsAllOrRefusesSome() {
        // With nothing refused, the rationale flag is never applied.
        askAndAnswer(four.toSet(), rationale = false)
        assertEquals(listOf("success"), results)
        results.clear()
        // A partial grant is a failure too.
        askAndAnswer(setOf(Manifest.permission.READ_MEDIA_IMAGES), rationale = true)
        assertEquals(listOf("failure"), results)
    }

    @Test
    fun refusedForGoodOpensAppSettingsAndCallbackHearsNothing() {
        val activity = askAndAnswer(emptySet(), rationale = false)
        // When every permission is refused for good, the callback hears neither success nor
        // failure, and the app settings page for this package opens instead.
        assertEquals(emptyList<String>(), results)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun dispatcherPicksGrantedSettingsRationaleOrRequest() {
        val activity = activity()
        val calls = mutableListOf<String>()
        val actions = object : PermissionActions {
            override fun requestPermissions(a: Activity, perms: List<String>, cb: PermissionCallback) {
                calls += "request $perms"
            }
            override fun showRationaleDialog(a: Activity, perms: List<String>, denied: List<String>, finish: Boolean, cb: PermissionCallback) {
                calls += "rationale $perms $denied $finish"
            }
            override fun showSettingDialog(a: Activity, perms: List<String>, denied: List<String>, finish: Boolean, cb: PermissionCallback) {
                calls += "settings $perms $denied $finish"
            }
        }
        val cb = object : PermissionCallback {
            override fun onGranted(granted: List<String>, remember: Boolean) { calls += "granted $granted $remember" }
            override fun onDenied(denied: List<String>, remember: Boolean) { calls += "denied $denied $remember" }
        }
        val audio = Manifest.permission.RECORD_AUDIO
        val camera = Manifest.permission.CAMERA
        shadowOf(app).grantPermissions(audio)
        // In order: audio is already granted, so onGranted is called; camera is missing with no
        // rationale, so it is requested; the overlay permission, which is not a runtime one, goes
        // to the settings dialog with finish true; camera with a rationale goes to the rationale
        // dialog with finish false.
        PermissionDispatcher.requestPermissions(actions, activity, listOf(audio), cb)
        PermissionDispatcher.requestPermissions(actions, activity, listOf(audio, camera), cb)
        PermissionDispatcher.requestPermissions(actions, activity, listOf(audio, Manifest.permission.SYSTEM_ALERT_WINDOW), cb)
        // Set only now, so the second and third requests saw no rationale for camera.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(camera, true)
        PermissionDispatcher.requestPermissions(actions, activity, listOf(audio, camera), cb)
        assertEquals(
            listOf(
                "granted [$audio] true",
                "request [$audio, $camera]",
                "settings [$audio, ${Manifest.permission.SYSTEM_ALERT_WINDOW}] [${Manifest.permission.SYSTEM_ALERT_WINDOW}] true",
                "rationale [$audio, $camera] [$camera] false"
            ), calls
        )
    }

    @Test
    fun utilsPickNewestTierAndSplitResults() {
        // SDK 35 runs tier 8, where picking single photos is its own permission, not READ_MEDIA_IMAGES.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        assertFalse(PermissionUtils.hasPermission(app, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))
        assertTrue(PermissionUtils.hasPermission(app, Manifest.permission.READ_MEDIA_IMAGES))
        val perms = listOf("A", "B", "C")
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, so A and C split out as granted
        // and B as denied.
        val result = intArrayOf(0, -1, 0)
        assertEquals(listOf("A", "C"), PermissionUtils.getGrantedPermissions(perms, result))
        assertEquals(listOf("B"), PermissionUtils.getDeniedPermissions(perms, result))
        // An empty list counts as not having all permissions.
        assertFalse(PermissionUtils.hasAllPermissions(app, emptyList()))
    }

    @Test
    fun requestBuilderCarriesContextAndListener() {
        val listener = RationaleListener { _: Context, _: List<String> -> }
        // build keeps the same context and listener instances, not copies.
        val config = RequestBuilder(app, listener).build<Any>().config
        assertSame(app, config.context)
        assertSame(listener, config.listener)
    }
}
