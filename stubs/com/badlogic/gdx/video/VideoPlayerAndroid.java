/** Stand-in for the libGDX video extension's Android player: plays through MediaPlayer, draws nothing. */
package com.badlogic.gdx.video;

import android.media.MediaPlayer;

import com.badlogic.gdx.files.FileHandle;

import java.io.FileNotFoundException;
import java.io.IOException;

public class VideoPlayerAndroid {

    public interface VideoSizeListener {
        void onVideoSize(float width, float height);
    }

    private MediaPlayer player;
    private VideoSizeListener sizeListener;
    private MediaPlayer.OnErrorListener errorListener;

    public void play(FileHandle file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.path());
        }
        dispose();
        player = new MediaPlayer();
        player.setOnErrorListener(errorListener);
        player.setOnPreparedListener(mp -> {
            mp.start();
            sizeListener.onVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
        });
        player.setLooping(true);
        try {
            player.setDataSource(file.path());
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        player.prepareAsync();
    }

    public void setFadeEnabled(boolean fadeEnabled) {
    }

    public void resize(int width, int height) {
    }

    /**
     * Draws nothing, unlike the libGDX video extension's player, which renders the current video
     * frame.
     */
    public void render() {
    }

    public void setOnVideoSizeListener(VideoSizeListener listener) {
        sizeListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.start();
        }
    }

    public void dispose() {
        if (player != null) {
            player.release();
        }
    }
}
