/*
 * Keeps one process-wide MediaPlayer plus the track list and current track, reachable through
 * getInstance once onCreate has stored the instance. play resets and reloads the player for a
 * track, and playNext and playPrevious step through musicList from the current track's position.
 * stopMusic only stops playback. releaseMusic frees the player and clears the current track, so
 * the next play builds a new player.
 */
package com.syriza.finzg19f9;

import android.app.Application;
import android.media.MediaPlayer;
import android.util.Log;

import com.syriza.finzg19f9.entity.MusicInfo;

import java.io.IOException;
import java.util.List;

/**
 * Holds the one app-wide MediaPlayer with the scanned track list and the track that is loaded,
 * so that the home screen's music bar and LocalMusicActivity drive the same playback.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; null before the application object is created, so getInstance must not be
     * used earlier.
     */
    private static MyApplication instance;

    public MediaPlayer mediaPlayer;
    public List<MusicInfo> musicList;
    public MusicInfo currentMusic;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void play(MusicInfo musicInfo) {
        // Created lazily, and created again after releaseMusic has set it to null.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // reset returns the player to idle so a new source can be set whatever state it was
            // in; prepare is synchronous and blocks the calling thread until the file is ready.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(musicInfo.getPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Updated only after start succeeds; on an IOException the previous track stays
            // current even though the player has been reset.
            currentMusic = musicInfo;
        } catch (IOException e) {
            Log.e("TAG_MUSIC", "play: error = ", e);
        }
    }

    public void playMusic(MusicInfo musicInfo) {
        play(musicInfo);
    }

    /**
     * Plays the track after the current one; false when there is none (no wrap-around).
     */
    public boolean playNext() {
        return playAt(1);
    }

    public boolean playPrevious() {
        return playAt(-1);
    }

    private boolean playAt(int step) {
        if (musicList == null || currentMusic == null) {
            return false;
        }
        // MusicInfo does not override equals, so currentMusic must be the same object held in
        // musicList; otherwise indexOf gives -1, next plays index 0 and previous returns false.
        int index = musicList.indexOf(currentMusic) + step;
        // Example: with 3 tracks and the last one current, next gives index 3 and returns false
        // without touching playback.
        if (index < 0 || index >= musicList.size()) {
            return false;
        }
        play(musicList.get(index));
        return true;
    }

    public void stopMusic() {
        if (mediaPlayer != null && currentMusic != null) {
            mediaPlayer.stop();
        }
    }

    public void releaseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        currentMusic = null;
    }
}
