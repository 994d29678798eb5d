/*
 * Base for libGDX wallpaper listeners: it keeps the wallpaper folder path and records the surface
 * size in resize. beginRender uses that size to set the GL viewport, and endRender flushes queued
 * GL commands. Offset and preview changes are hooks for subclasses; here the preview change is
 * only logged.
 */
package com.privolor.livewallpaper.libgdx;

import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

import org.json.JSONObject;

public abstract class BaseAppListener extends ApplicationAdapter {

    private final static String TAG = "BaseAppListener";
    protected final String wallpaperDir;
    private int width;
    private int height;

    public BaseAppListener(String source, JSONObject config, Context context) {
        wallpaperDir = source;
    }

    @Override
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    public void previewStateChange(boolean isPreview) {
        Log.d(TAG, "previewStateChange " + isPreview);
    }

    /**
     * Uses the size from the last resize; before any resize both are 0, so the viewport is empty.
     */
    protected void beginRender() {
        Gdx.gl.glViewport(0, 0, width, height);
    }

    protected void endRender() {
        Gdx.gl.glFlush();
    }
}
