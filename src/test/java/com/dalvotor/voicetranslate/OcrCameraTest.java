/*
 * Runs the camera OCR screen end to end under Robolectric with native graphics, so real JPEGs are
 * drawn, decoded and recognised. The TextCamera shadow stands in for the device camera: it records
 * the last instance whose preview started, and it answers takePicture with the static jpeg a test
 * sets in advance. setUp grants the camera permission, registers one camera with a 1920x1080
 * preview size and off/torch flash modes, and starts a TranslateServer whose URL goes into a
 * system property. The tests open the screen from MainActivity, raise the preview surface by hand,
 * take a picture, mark a region, recognise, and then read the OCR dialog. The capture button's tag
 * holds the screen state as text: "1" when capturing, "2" with a picture to mark, "3" after a
 * mark.
 */
package com.dalvotor.voicetranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvotor.base.widget.ApplyView;
import com.dalvotor.voicetranslate.adapter.OcrAdapter;
import com.dalvotor.voicetranslate.dialog.OcrDialog;
import com.dalvotor.voicetranslate.model.OcrItem;
import com.dalvotor.voicetranslate.model.OcrStatus;
import com.dalvotor.voicetranslate.ui.MainActivity;
import com.dalvotor.voicetranslate.ui.OcrCameraActivity;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import okhttp3.mockwebserver.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import server.TranslateServer;

/**
 * NATIVE graphics mode makes Bitmap, Canvas and JPEG compression work on real pixels, which
 * recognition needs in order to find any text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = OcrCameraTest.TextCamera.class)
public class OcrCameraTest {

    /** The device's camera: a picture taken hands over the JPEG the test put in. */
    @Implements(Camera.class)
    public static class TextCamera extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow instances itself; each test must set it
         * before a capture, or the callback receives null.
         */
        static byte[] jpeg;
        /**
         * Tests compare this instance by identity to prove the screen reopened the camera, rather
         * than reusing the old one.
         */
        static TextCamera running;

        @Implementation
        @Override
        protected void startPreview() {
            running = this;
            super.startPreview();
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // Calls the JPEG callback at once, on the calling thread; the shutter and raw
            // callbacks are never called.
            jpegCallback.onPictureTaken(jpeg, null);
        }
    }

    /**
     * Started in setUp and stopped in tearDown; the assertions expect each answer to be the text
     * prefixed with the target code in brackets, for example "[en] HELLO WORLD".
     */
    private final TranslateServer translate = new TranslateServer();
    /**
     * The tests read the screen's chosen sizes and flash mode from this object, so they rely on
     * cameras opened later sharing these shadow parameters.
     */
    private Camera.Parameters params;

    @Before
    public void setUp() throws Exception {
        System.setProperty("voicetranslate.translateUrl", translate.start());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // a back camera
        // The camera is opened only to configure its parameters, then released so the screen can
        // open it itself.
        Camera camera = Camera.open(0);
        params = camera.getParameters();
        shadowOf(params).addSupportedPreviewSize(1920, 1080);
        shadowOf(params).setSupportedFlashModes("off", "torch");
        camera.release();
    }

    @After
    public void tearDown() {
        translate.stop();
    }

    /** A white JPEG of the size given with the lines in big black print. */
    private static byte[] jpeg(int width, int height, String... lines) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(100);
        // Baselines fall at y = 160, 320, …; in a 400 px tall picture both lines fit, and marking
        // 0.1–0.45 of the height (40–180 px) covers only the first line.
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 60, 160 * (i + 1), paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPEG is compressed at quality 90.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Kept static so torchRetakeAndRemark can drive the opened screen's lifecycle.
     */
    private static ActivityController<OcrCameraActivity> screen;

    /** Taps the main screen's camera icon and starts the screen it launches; its preview surface then comes up. */
    private static OcrCameraActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the launch intent without starting anything, so the test builds the
        // screen from that same intent, extras included.
        main.findViewById(R.id.cameraTranslate).performClick();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OcrCameraActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(OcrCameraActivity.class, started).setup();
        OcrCameraActivity activity = screen.get();
        idle();
        showSurface(activity);
        return activity;
    }

    /** The preview's surface comes up, as the device's window would bring it. */
    private static void showSurface(Activity activity) {
        TextureView preview = activity.findViewById(R.id.textureView);
        // Robolectric never creates a window surface, so the test makes a texture and calls the
        // preview's listener itself, using the view's laid-out size.
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        idle();
    }

    /** Takes a picture and smears one stroke over the given part of it (corners as fractions of the picture). */
    private static ApplyView captureAndMark(OcrCameraActivity activity, float x0, float y0, float x1, float y1) throws Exception {
        // In state 1, the tap takes the picture; the wait ends once the marking view is shown.
        activity.findViewById(R.id.capture_image).performClick();
        ApplyView view = activity.findViewById(R.id.previewPictureView);
        await(view::isShown);
        idle();
        assertEquals("2", state(activity));
        Bitmap picture = view.getBitmap();
        // Maps picture fractions to view coordinates, assuming the picture is fit-centred. For
        // example, a 1200x400 picture in a 360x600 view gets scale 0.3 and is drawn 360x120 at top
        // 240, so fraction y 0.5 lands at 300.
        float scale = Math.min((float) view.getWidth() / picture.getWidth(), (float) view.getHeight() / picture.getHeight());
        float w = picture.getWidth() * scale, h = picture.getHeight() * scale;
        float left = (view.getWidth() - w) / 2, top = (view.getHeight() - h) / 2;
        // One stroke from the first corner to the second: down, a single move, then up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + x0 * w, top + y0 * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, left + x1 * w, top + y1 * h, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, left + x1 * w, top + y1 * h, 0));
        return view;
    }

    /** Taps the capture button (state 3) and waits until recognition is over. */
    private static void recognise(OcrCameraActivity activity) throws Exception {
        activity.findViewById(R.id.capture_image).performClick();
        View scan = activity.findViewById(R.id.preview_image);
        // The scan overlay is visible during recognition; its disappearance marks the end.
        await(() -> scan.getVisibility() != View.VISIBLE);
    }

    /** The OCR dialog's rows as "original = translation" once all are translated; null without a dialog. */
    private static List<String> dialogRows(OcrCameraActivity activity) throws Exception {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof OcrDialog)) continue;
            List<String> rows = new ArrayList<>();
            RecyclerView list = f.getView().findViewById(R.id.recycle);
            // The rows are rebuilt on every poll, because translations arrive asynchronously. Only
            // rows with a non-empty translation are counted, and the wait ends when that count
            // equals the adapter's item count.
            await(() -> {
                rows.clear();
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    // Every attached row must show its play icon on every poll.
                    assertTrue(row.findViewById(R.id.trans_play).isShown());
                    CharSequence trans = ((TextView) row.findViewById(R.id.trans_text)).getText();
                    if (trans.length() > 0) rows.add(((TextView) row.findViewById(R.id.origin_text)).getText() + " = " + trans);
                }
                return rows.size() == list.getAdapter().getItemCount();
            });
            return rows;
        }
        // Null means no OcrDialog fragment exists, as after a picture without text.
        return null;
    }

    /** Idles the main looper until done holds, giving other threads time. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits for up to 60 s. Each round advances the main looper by 500 ms of clock time, then
        // sleeps 50 ms of real time so recognition and HTTP threads can progress.
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String state(Activity activity) {
        return activity.findViewById(R.id.capture_image).getTag().toString();
    }

    private static void idle() {
        // Moving the clock 500 ms also runs delayed posts and short animations, not just tasks
        // that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void capturedTextIsListedTranslatedInTheDialog() throws Exception {
        TextCamera.jpeg = jpeg(1200, 400, "HELLO WORLD", "GOOD MORNING");
        OcrCameraActivity activity = openFromMain();
        assertTrue(TextCamera.running.isPreviewing());
        // The title shows the current direction; a new screen starts at 中文>English.
        assertEquals("中文>English", activity.getMBind().toolBar.getCenterTitle().getText().toString());
        assertEquals("Scan", text(activity.findViewById(R.id.action_button)));
        // 1920x1080 is the only size added in setUp, so the screen must pick it for both preview
        // and picture.
        assertEquals("1920x1080", params.get("preview-size"));
        assertEquals("1920x1080", params.get("picture-size"));

        // Marking the whole picture moves the screen to state 3.
        assertTrue(captureAndMark(activity, 0, 0, 1, 1).isShown());
        assertEquals("3", state(activity));
        recognise(activity);
        assertEquals(Arrays.asList("HELLO WORLD = [en] HELLO WORLD", "GOOD MORNING = [en] GOOD MORNING"), dialogRows(activity));
        // After recognition, the action button shows the string for the current direction.
        assertEquals(activity.getString(R.string.ocr_zh_to_en), text(activity.findViewById(R.id.action_button)));
    }

    @Test
    public void titleSwitchesTheDirection() throws Exception {
        TextCamera.jpeg = jpeg(1200, 400, "HELLO WORLD", "GOOD MORNING");
        OcrCameraActivity activity = openFromMain();
        TextView title = activity.getMBind().toolBar.getCenterTitle();
        // Tapping the title swaps the direction, so the answers then carry the "[zh]" prefix.
        title.performClick();
        assertEquals("English>中文", title.getText().toString());
        captureAndMark(activity, 0, 0.1f, 1, 0.45f); // the first line only
        recognise(activity);
        assertEquals(Arrays.asList("HELLO WORLD = [zh] HELLO WORLD"), dialogRows(activity));
        assertEquals(activity.getString(R.string.ocr_en_to_zh), text(activity.findViewById(R.id.action_button)));
        title.performClick();
        assertEquals("中文>English", title.getText().toString());
    }

    @Test
    public void torchRetakeAndRemark() throws Exception {
        TextCamera.jpeg = jpeg(1200, 400, "HELLO");
        OcrCameraActivity activity = openFromMain();
        View torch = activity.getMBind().toolBar.getRightImageView();
        torch.performClick();
        assertEquals("torch", params.getFlashMode());
        torch.performClick();
        assertEquals("off", params.getFlashMode());

        ApplyView picture = captureAndMark(activity, 0, 0, 0.5f, 0.5f);
        // Marking the top-left quarter shrinks the shown bitmap below the 1200 px original;
        // recoatingbtn brings back the full picture and state 2.
        assertTrue(picture.getBitmap().getWidth() < 1000);
        activity.findViewById(R.id.recoatingbtn).performClick();
        assertEquals("2", state(activity));
        assertEquals(1200, picture.getBitmap().getWidth());

        TextCamera before = TextCamera.running;
        // rephotoalbum returns to capture state on a new Camera instance that is previewing.
        activity.findViewById(R.id.rephotoalbum).performClick();
        idle();
        assertFalse(picture.isShown());
        assertEquals("1", state(activity));
        assertNotSame(before, TextCamera.running);
        assertTrue(TextCamera.running.isPreviewing());

        // back from another screen (or a cancelled album pick) in capture state: the preview runs again
        before = TextCamera.running;
        // A full stop-and-restart cycle in capture state must open yet another camera and start
        // its preview.
        screen.pause().stop().restart().start().resume();
        idle();
        assertNotSame(before, TextCamera.running);
        assertTrue(TextCamera.running.isPreviewing());
    }

    @Test
    public void cameraGrantedOnTheScreensOwnRequestOpensThePreview() throws Exception {
        // With the permission denied, the screen must ask for the camera itself when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Cleared so the final assertion proves that a preview started after the grant.
        TextCamera.running = null;
        OcrCameraActivity activity = Robolectric.buildActivity(OcrCameraActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result is delivered by hand, because Robolectric shows no system permission dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        showSurface(activity);
        assertTrue(TextCamera.running.isPreviewing());
    }

    @Test
    public void reboundRowsShowTheirOwnTranslationAndStopSpinningOncePlaying() throws Exception {
        // "one" is answered only when the test lets it; "two" at once
        CountDownLatch answerOne = new CountDownLatch(1);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Takes the value of a leading q form field; for example, a body starting "q=one&"
                // gives "one".
                String q = request.getBody().readUtf8().replaceAll("^q=([^&]*)&.*", "$1");
                // The answer for "one" is held until the latch opens, while "two" is answered at
                // once.
                if (q.equals("one")) answerOne.await();
                return new MockResponse().setBody("{\"trans_result\":[{\"src\":\"" + q + "\",\"dst\":\"[en] " + q + "\"}]}");
            }
        });
        System.setProperty("voicetranslate.translateUrl", server.url("/translate").toString());
        // Each media file reports a 2000 ms duration and 0 ms preparation.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The dialog is shown straight away with two lines of text, which gives the rows "one"
            // and "two".
            OcrDialog.Companion.newInstance("one\ntwo", "zh", "en").show(main.getSupportFragmentManager());
            idle();
            OcrDialog dialog = (OcrDialog) main.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = dialog.getView().findViewById(R.id.recycle);
            OcrAdapter adapter = (OcrAdapter) list.getAdapter();
            OcrItem one = adapter.getData().get(0), two = adapter.getData().get(1);
            await(() -> two.getTrans() != null);
            // "one" goes while it still waits: its holder is rebound to "two"
            adapter.getData().remove(one);
            adapter.notifyDataSetChanged();
            idle();
            answerOne.countDown();
            await(() -> one.getTrans() != null);
            // The late answer for "one" must not overwrite the text of the holder that now shows
            // "two".
            assertEquals("[en] two", text(list.getChildAt(0).findViewById(R.id.trans_text)));

            // rebound while its speech is being made, the row's icon stops turning once it plays
            // (frames and clock stand still meanwhile: Robolectric ends an endless turn after two rounds)
            ShadowChoreographer.setPaused(true);
            View play = list.getChildAt(0).findViewById(R.id.trans_play);
            play.performClick();
            // Notifying right after the tap rebinds the holder while speech synthesis is still
            // running.
            adapter.notifyDataSetChanged();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Polls without moving the clock until "two" is playing, so the paused frames stay
            // paused.
            for (long end = System.currentTimeMillis() + 30000; two.getStatus() != OcrStatus.Playing; Thread.sleep(20)) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A rotation of 0 shows that the icon's spinning stopped once playback began.
            assertEquals(0f, play.getRotation(), 0f);
        } finally {
            // Restored in finally, so that later tests get their frames back.
            ShadowChoreographer.setPaused(false);
            server.shutdown();
        }
    }

    @Test
    public void bigPictureWithoutTextIsScaledAndGivesNoResult() throws Exception {
        // A picture with no lines, larger than the size limit the screen applies.
        TextCamera.jpeg = jpeg(6000, 1500);
        OcrCameraActivity activity = openFromMain();
        ApplyView picture = captureAndMark(activity, 0, 0, 1, 1);
        // 6000x1500 is scaled by 4096/6000 and becomes 4096x1024, keeping its 4:1 ratio.
        assertEquals(4096, picture.getBitmap().getWidth());
        assertEquals(1024, picture.getBitmap().getHeight());
        recognise(activity);
        // utilcodex's ToastUtils shows its text in a view of its own
        assertEquals("暂无识别结果", text(ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)));
        // A picture without text gives the no-result toast and no OCR dialog.
        assertNull(dialogRows(activity));
    }

    @Test
    public void cameraRefusedForGoodOpensTheAppSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        ResolveInfo settingsApp = new ResolveInfo(); // the device's settings app shows app details
        settingsApp.activityInfo = new ActivityInfo();
        // Registering a resolver for the details intent makes the settings screen look available
        // on this device.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, settingsApp);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cameraTranslate).performClick();
        idle();
        Intent ask = shadowOf(main).getNextStartedActivity();
        // The camera tap starts some permission-asking activity; its class is read from the intent
        // and that activity is built.
        Activity asking = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);
        // refused with "don't ask again" (no rationale to show any more)
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        // Intent has no equals, so both intents are compared as URIs.
        assertEquals(details.toUri(0), shadowOf(main).getNextStartedActivity().toUri(0));
    }
}
