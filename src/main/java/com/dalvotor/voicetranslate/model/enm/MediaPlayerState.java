/*
 * Lists the playback states that code can track for a media player.
 */
package com.dalvotor.voicetranslate.model.enm;

public enum MediaPlayerState {
    IDEL,PREPARED,START,STOP,PAUSE,PLAYBACKCOMPLETED,END,ERROR
}
