/*
 * Plays a single movie.mp4 from the wallpaper directory as a libgdx wallpaper through a
 * VideoPlayerAndroid. The constructor reads an optional fade_enabled flag. create() builds, sizes
 * and starts the player, and the other lifecycle methods pass pause, resume, resize and dispose on
 * to it. Each frame clears the screen to black and draws video only after onFrameReady has set
 * frameReady. onVideoError replays the same file up to twice, then gives up, reporting both the
 * first failure and the final one.
 */
package com.privolor.livewallpaper.libgdx;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.video.VideoPlayerAndroid;
import com.privolor.keyboard.theme.utils.CrashReporter;

import java.io.FileNotFoundException;

import org.json.JSONObject;

public class VideoAppListener extends BaseAppListener {

    private VideoPlayerAndroid videoPlayer;
    /**
     * Copied into the player only in create(), so later changes to this field have no effect on
     * playback.
     */
    private boolean fadeEnabled = false;
    private final static String TAG = "VideoAppListener";
    /**
     * Counts failures since the last create() and sets the retry limit in onVideoError.
     */
    private int errorCount = 0;
    /**
     * Stays false until onFrameReady is called and is cleared before each retry, so render() shows
     * plain black rather than an unready frame.
     */
    private boolean frameReady = false;
    private final MediaPlayer.OnErrorListener errorListener = new VideoErrorHandler(this);

    public VideoAppListener(String source, JSONObject config, Context context) {
        super(source, config, context);
        if (config != null) {
            try {
                if (config.has("fade_enabled")) {
                    // A missing key leaves fading off; a non-boolean value throws and is caught
                    // below, also leaving it off.
                    fadeEnabled = config.getBoolean("fade_enabled");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing file is only logged, so playback never starts and render() keeps showing black.
     */
    private void playFile(String path) {
        try {
            final FileHandle file = Gdx.files.absolute(path);
            Gdx.app.log(TAG, "Loading file : " + file.file().getAbsolutePath());
            videoPlayer.play(file);
        } catch (FileNotFoundException e) {
            Gdx.app.log(TAG, "Err: " + e);
        }
    }

    @Override
    public void create() {
        super.create();
        Log.d(TAG, "gdx  w " + Gdx.graphics.getWidth() + " h " + Gdx.graphics.getHeight());

        videoPlayer = new VideoPlayerAndroid();

        videoPlayer.setFadeEnabled(fadeEnabled);
        // Starts at the current surface size; later changes arrive through resize().
        videoPlayer.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        videoPlayer.setOnVideoSizeListener(new VideoSizeHandler(this));
        videoPlayer.setOnErrorListener(errorListener);

        // Reset here so a re-created listener gets a full set of retries.
        errorCount = 0;
        playFile(wallpaperDir + "/movie.mp4");
    }

    @Override
    public void dispose() {
        if (videoPlayer != null) {
            videoPlayer.dispose();
        }
        super.dispose();
    }

    @Override
    public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        Log.d(TAG, "offsetChange xOffset " + xOffset + " yOffset " + yOffset + " xPixelOffset " + xPixelOffset + " yPixelOffset " + yPixelOffset);
    }

    public void onFrameReady(float width, float height) {
        frameReady = true;
    }

    @Override
    public void pause() {
        super.pause();
        Log.d(TAG, "pause ");
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void previewStateChange(boolean isPreview) {
        super.previewStateChange(isPreview);
    }

    /**
     * Example: the first error reports a recovery attempt and replays; the second replays without
     * reporting; the third and any later one report a fatal error and return false without
     * replaying. Returning true tells MediaPlayer the error was handled.
     */
    public boolean onVideoError(MediaPlayer mp, int what, int extra) {

        errorCount++;
        Log.d(TAG, "ERROR " + what + " | " + extra);

        if (errorCount == 1) {
            CrashReporter.log(TAG, "Trying to recover from video error - what " + what + " extra " + extra);
            CrashReporter.logException(new RuntimeException("Trying to recover from video error - what " + what + " extra " + extra + " path " + wallpaperDir));
        }

        // give up after repeated failures
        if (errorCount > 2) {
            CrashReporter.log(TAG, "videoErrorHandler - what " + what + " extra " + extra);
            CrashReporter.logException(new RuntimeException("Fatal video error - what " + what + " extra " + extra + " path " + wallpaperDir));
            return false;
        }

        frameReady = false;
        playFile(wallpaperDir + "/movie.mp4");
        return true;
    }

    @Override
    public void render() {
        beginRender();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Until a frame is reported ready, only the black clear is visible.
        if (frameReady) {
            videoPlayer.render();
        }
        endRender();
        super.render();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        Log.d(TAG, "resize w = " + width + " h = " + height);
        videoPlayer.resize(width, height);
    }

    @Override
    public void resume() {
        super.resume();
        Log.d(TAG, "resume ");
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }
}
