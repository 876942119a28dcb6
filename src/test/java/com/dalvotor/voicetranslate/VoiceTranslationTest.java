/*
 * Drives MainActivity under Robolectric through a whole press-to-talk round. setUp grants the
 * recording and media permissions, starts a TranslateServer, makes every media file play for 400
 * ms and seeds one stored, already translated row before building the activity. Each test installs
 * microphone audio with microphone, presses and releases a talk layout with touch, and lets
 * recognition and network work finish with waitFor, which alternates running the main looper and
 * sleeping in real time. The assertions follow a row from the adapter to the JSON stored under
 * voic_data/data_arry, where the newest row comes first.
 */
package com.dalvotor.voicetranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvotor.voicetranslate.adapter.MainAdapter;
import com.dalvotor.voicetranslate.model.TransLateBean;
import com.dalvotor.voicetranslate.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.TranslateServer;
import utils.JsonUtils;

/** Hold a talk layout, speak into the (shadow) microphone, release. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTranslationTest {
    private TranslateServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // Granted before the activity is built, so any permission check the activity makes during
        // setup already finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        server = new TranslateServer();
        // The address goes into the property before the activity exists; the answers checked below
        // are the spoken text prefixed with "[zh] ".
        System.setProperty("voicetranslate.translateUrl", server.start());
        // Every data source gets a 400 ms duration and no preparation delay, so a played
        // translation ends quickly in looper time; the shadow player rejects a data source it has
        // no MediaInfo for.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(400, 0));
        // one earlier row, already translated
        TransLateBean old = new TransLateBean("earlier", "en", "zh");
        old.setTrans("[zh] earlier");
        // commit() writes synchronously, so the seeded row is stored before the activity below
        // loads its history.
        RuntimeEnvironment.getApplication().getSharedPreferences("voic_data", 0).edit()
                .putString("data_arry", JsonUtils.toJson(Arrays.asList(old))).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The adapter is taken from the list on screen, so the tests read exactly the rows it
        // shows.
        adapter = (MainAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy run in lifecycle order before the server stops, so each test
        // gets a fresh activity and server.
        controller.pause().stop().destroy();
        server.stop();
    }

    /** The microphone delivers pcm (16 kHz mono 16-bit) in 640-byte reads, then -1. */
    private static void microphone(byte[] pcm) {
        // A one-element array holds the read position, because the anonymous source can only
        // capture effectively final locals but must move the position forward.
        int[] at = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // At most 640 bytes per read (20 ms at 32000 bytes a second), never more than
                // remains: 1000 bytes give reads of 640 and 360, then -1, which ends the audio.
                int n = Math.min(Math.min(size, 640), pcm.length - at[0]);
                // An exhausted source, or a request for 0 bytes, answers -1 on every call.
                if (n <= 0) {
                    return -1;
                }
                System.arraycopy(pcm, at[0], data, offset, n);
                at[0] += n;
                return n;
            }
        });
    }

    /** espeak-ng's "hello world" resampled to 16 kHz mono 16-bit, without the WAV header. */
    private static byte[] helloWorld() throws Exception {
        File raw = File.createTempFile("voice", ".wav"), wav = File.createTempFile("voice16k", ".wav");
        // start() throws IOException when espeak-ng or sox is not on the PATH, which fails the
        // test before any press.
        new ProcessBuilder("espeak-ng", "-v", "en-us", "-w", raw.getPath(), "hello world").start().waitFor();
        new ProcessBuilder("sox", raw.getPath(), "-r", "16000", "-c", "1", "-b", "16", wav.getPath()).start().waitFor();
        byte[] all = Files.readAllBytes(wav.toPath());
        raw.delete();
        wav.delete();
        // Drops the first 44 bytes, taking the header sox writes for 16-bit PCM to be exactly that
        // long, so only samples reach the microphone.
        return Arrays.copyOfRange(all, 44, all.length);
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and (10, 10) is a view-local point; the
        // event goes straight to the view, so its own touch handling runs without a window.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows up to 30 s of real time; each round moves the main looper's clock on by 20 ms and
        // runs what falls due, then sleeps 20 ms so recognition and network threads can post their
        // results.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void recognisedSpeechBecomesNewestRowTranslatedPlayedAndStored() throws Exception {
        // The source is in place before the press, so recording reads this audio from its first
        // read.
        microphone(helloWorld());
        View right = activity.findViewById(R.id.rightTalkLayout);
        ImageView mic = activity.findViewById(R.id.rightMic);
        View wave = activity.findViewById(R.id.voiceWave);

        touch(right, MotionEvent.ACTION_DOWN);
        // The right layout records English, as the "en" check below confirms: while it is held,
        // its mic shows the play_sign icon and the voice wave is visible.
        assertEquals(R.drawable.icon_translate_play_sign, shadowOf(mic.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, wave.getVisibility());
        touch(right, MotionEvent.ACTION_UP);
        // Release ends recording: the icon goes back to the silence icon, the wave is gone and the
        // loading dialog stays up until recognition returns.
        assertEquals(R.drawable.icon_translate_play_silence_permission, shadowOf(mic.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, wave.getVisibility());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Two rows are the seeded row plus the recognised one, and the loading dialog must be
        // closed by the time the second appears.
        waitFor(() -> adapter.getData().size() == 2);
        assertFalse(loading.isShowing());
        // Index 0 is the newest row, placed above the seeded one.
        TransLateBean row = adapter.getData().get(0);
        // pocketsphinx mishears espeak-ng, so only "something was recognised" is checked
        assertFalse(row.getOriginal().trim().isEmpty());
        assertEquals("en", row.getFrom());
        assertEquals("zh", row.getTo());
        // the newest row fetches its translation and plays it
        waitFor(() -> row.getMediaFilePath() != null);
        assertEquals("[zh] " + row.getOriginal(), row.getTrans());
        // Read back from the same preferences the app writes; the new row must be stored ahead of
        // the seeded one.
        List<TransLateBean> stored = JsonUtils.parseArray(RuntimeEnvironment.getApplication()
                .getSharedPreferences("voic_data", 0).getString("data_arry", ""), TransLateBean.class);
        assertEquals(Arrays.asList(row.getOriginal(), "earlier"),
                Arrays.asList(stored.get(0).getOriginal(), stored.get(1).getOriginal()));
    }

    @Test
    public void nothingRecognisedAddsNoRow() throws Exception {
        // silence on the English side: no match, "no sound"
        microphone(new byte[32000]);
        // Press and release follow each other with no looper time between them; the outcome of
        // recognition arrives only through waitFor below.
        touch(activity.findViewById(R.id.rightTalkLayout), MotionEvent.ACTION_DOWN);
        touch(activity.findViewById(R.id.rightTalkLayout), MotionEvent.ACTION_UP);
        // The dialog shown by the release is kept, because its closing marks the end of
        // recognition.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(activity.getString(R.string.noSound), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.voiceWave).getVisibility());

        // the Chinese side: the stand-in has no model, Canceled → onFailure, no toast
        ShadowToast.reset();
        // A new source is needed because the first one is used up; it is again 32000 zero bytes,
        // one second of silence at 32000 bytes a second. The toasts were reset just before, so the
        // null check below sees only this round.
        microphone(new byte[32000]);
        touch(activity.findViewById(R.id.leftTalkLayout), MotionEvent.ACTION_DOWN);
        touch(activity.findViewById(R.id.leftTalkLayout), MotionEvent.ACTION_UP);
        Dialog loading2 = ShadowDialog.getLatestDialog();
        // This press must show a new dialog; waiting on the old one, which is already closed,
        // would pass at once.
        assertNotSame(loading, loading2);
        // For a language other than en-US, SpeechRecognizer still reads the whole second before it
        // returns Canceled with BadRequest, so this wait covers that read.
        waitFor(() -> !loading2.isShowing());
        assertNull(ShadowToast.getLatestToast());
        ImageView leftMic = activity.findViewById(R.id.leftMic);
        // After the failure the left mic is back on the silence icon, and the count is still only
        // the seeded row.
        assertEquals(R.drawable.icon_translate_play_silence_permission, shadowOf(leftMic.getDrawable()).getCreatedFromResId());
        assertEquals(1, adapter.getData().size());
    }
}
