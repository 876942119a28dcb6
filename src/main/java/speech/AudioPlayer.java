/*
 * Plays audio files through one lazily created, process-wide MediaPlayer and reports playback
 * events to a single PlaybackCallback. play resets the player, loads the path and prepares it
 * asynchronously. onPrepared then marks the player PREPARED and calls start, so playback begins
 * without a separate start call. A MediaPlayerState field mirrors the player's lifecycle and gates
 * start and stop. release tears the player down, and the next play recreates it.
 */
package speech;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.dalvotor.voicetranslate.MyApplication;
import com.dalvotor.voicetranslate.model.enm.MediaPlayerState;

import java.io.File;
import java.io.IOException;

import callback.PlaybackCallback;

public class AudioPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile AudioPlayer instance;
    private MediaPlayer player;
    private PlaybackCallback listener;
    private MediaPlayerState state = MediaPlayerState.IDEL;
    private static byte[] lock = new byte[0];
    /**
     * Path last passed to play that passed the existence check; it is reported in onStart and
     * onError.
     */
    private String currentPath;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    private void initPlayer() {
        // The player is created once per release cycle, and this object is registered for all
        // three MediaPlayer callbacks, so every state change arrives here.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);
            player.setOnPreparedListener(this);
        }
    }

    public MediaPlayerState getState() {
        return state;
    }

    public void play(String path) {
        File file = new File(path);
        // A missing file returns silently, without notifying the listener or changing state.
        if (!file.exists()) {
            return;
        }
        initPlayer();
        AudioManager audioManager = (AudioManager) MyApplication.appContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        currentPath = path;
        try {
            // reset returns the player to idle, so setDataSource is allowed even after an earlier
            // playback; prepareAsync returns at once and the outcome arrives in onPrepared or
            // onError.
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(currentPath);
            }
            e.printStackTrace();
        }
    }

    public void release() {
        if (player != null) {
            // The state is set to END and the callbacks are detached before teardown, so no late
            // event reaches a released player.
            state = MediaPlayerState.END;
            player.setOnErrorListener(null);
            player.setOnCompletionListener(null);
            player.setOnPreparedListener(null);
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }

    public void setListener(PlaybackCallback listener) {
        this.listener = listener;
    }

    public void start() {
        // Requires PREPARED, so a call before preparation finishes, or a second call after
        // starting, does nothing.
        if (player != null && state == MediaPlayerState.PREPARED) {
            player.start();
            state = MediaPlayerState.START;
            if (listener != null) {
                listener.onStart(currentPath);
            }
        }
    }

    public void stop() {
        if (player != null) {

            // Skips an already stopped, paused or completed player, so onComplete is not reported
            // twice.
            if (state != MediaPlayerState.STOP && state != MediaPlayerState.PAUSE
                    && state != MediaPlayerState.PLAYBACKCOMPLETED) {
                player.stop();
                player.reset();
                state = MediaPlayerState.STOP;
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        state = MediaPlayerState.PLAYBACKCOMPLETED;
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = MediaPlayerState.ERROR;
        if (listener != null) {
            listener.onError(currentPath);
        }
        // Returning false tells MediaPlayer the error was not handled, so it also calls
        // onCompletion, which then sets PLAYBACKCOMPLETED and reports onComplete after onError.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Preparation finishing is what starts playback; no caller has to invoke start itself.
        state = MediaPlayerState.PREPARED;
        start();
    }
}
