/*
 * Checks that the play icon of a stored history row speaks its translation. setUp saves one
 * translated row as JSON under "voic_data"/"data_arry" before MainActivity is built, so the list
 * shows that row on start, and fixes ShadowMediaPlayer's timing. The tests tap the icon, then poll
 * with waitFor on the icon's drawable id, the row's status and its media path. tearDown clears the
 * espeak-ng property and closes the activity, so no state leaks into the next test.
 */
package com.dalvotor.voicetranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvotor.voicetranslate.adapter.MainAdapter;
import com.dalvotor.voicetranslate.model.OcrStatus;
import com.dalvotor.voicetranslate.model.TransLateBean;
import com.dalvotor.voicetranslate.model.enm.MediaPlayerState;
import com.dalvotor.voicetranslate.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import speech.AudioPlayer;
import utils.JsonUtils;

/** A stored row's play icon speaks its translation (espeak-ng) through the MediaPlayer shadow. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private ActivityController<MainActivity> controller;
    private RecyclerView list;

    @Before
    public void setUp() {
        // the speaker: every file takes 100 ms to prepare and plays for 400 ms
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(400, 100));
        TransLateBean row = new TransLateBean("你好世界", "zh", "en");
        row.setTrans("hello world");
        // commit writes synchronously, so the row is stored before the activity loads its list.
        RuntimeEnvironment.getApplication().getSharedPreferences("voic_data", 0).edit()
                .putString("data_arry", JsonUtils.toJson(Arrays.asList(row))).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        list = controller.get().findViewById(R.id.recyclerView);
        // frames (the spinning icon's animation) come only as the clock is moved, so a frame never
        // carries the clock past the player's preparation
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        System.clearProperty("speechsdk.espeak-ng");
        ShadowChoreographer.setPaused(false);
        controller.pause().stop().destroy();
    }

    private ImageView playIcon() {
        // The holder at position 0 is null if the row has not been laid out.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play_tag);
    }

    private int icon() {
        return shadowOf(playIcon().getDrawable()).getCreatedFromResId();
    }

    private TransLateBean row() {
        return ((MainAdapter) list.getAdapter()).getData().get(0);
    }

    /**
     * Waits for up to 30 s; each round advances the clock only 10 ms, in small steps, and sleeps
     * 20 ms so the synthesis thread can progress.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }

    @Test
    public void playsToCompletionKeepsTheWavAndReusesIt() throws Exception {
        playIcon().performClick();
        // The icon turns to loading_green while the speech is being made; once the path is set,
        // the row is playing.
        waitFor(() -> icon() == R.drawable.loading_green);
        waitFor(() -> row().getMediaFilePath() != null);
        assertEquals(R.drawable.voice_playing, icon());
        File wav = new File(row().getMediaFilePath());
        // A WAV file begins with the ASCII bytes RIFF.
        assertEquals("RIFF", new String(Files.readAllBytes(wav.toPath()), 0, 4, StandardCharsets.US_ASCII));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("voic_data", 0)
                .getString("data_arry", "").contains(wav.getPath()));
        // 400 ms is the playing time set in setUp, so this idle reaches completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(R.drawable.voice_voice_icon, icon());
        assertEquals(OcrStatus.Normal, row().getStatus());

        // a later tap plays the kept file, with no new synthesis
        playIcon().performClick();
        waitFor(() -> icon() == R.drawable.voice_playing);
        // The folder still holds one file, which proves that no new synthesis took place.
        assertEquals(1, wav.getParentFile().list().length);
        assertEquals(wav.getPath(), row().getMediaFilePath());
        // a tap while it plays stops it
        playIcon().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaPlayerState.STOP, AudioPlayer.getInstance().getState());
        assertEquals(R.drawable.voice_voice_icon, icon());
    }

    @Test
    public void failedSynthesisResetsTheIcon() throws Exception {
        // A path that does not exist makes synthesis fail, which must reset the row to Normal with
        // no file.
        System.setProperty("speechsdk.espeak-ng", "/nonexistent");
        playIcon().performClick();
        waitFor(() -> row().getStatus() == OcrStatus.Normal);
        assertEquals(R.drawable.voice_voice_icon, icon());
        assertNull(row().getMediaFilePath());
    }
}
