/*
 * Drives a WallpaperScene that renders into a frame buffer supplied from outside, but only for a
 * source that parses to a valid libgdx config entry. create() checks the source and posts scene
 * setup to the libgdx thread, and start() builds the scene lazily and marks it active. A size that
 * arrives before the scene exists is stored and applied in start(). render() updates and draws
 * only when a scene, a frame buffer and the active flag are all present.
 */
package com.privolor.livewallpaper.libgdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import core.wallpaper.config.model.ConfigEntry;
import core.wallpaper.config.model.ContentType;

/**
 * Renders a libgdx scene into a supplied frame buffer.
 */

public class WallpaperAppListener implements ApplicationListener {

    private String source;
    private WallpaperScene scene;
    private boolean resizePending;
    private int width;
    private int height;
    private boolean active;
    private FrameBuffer frameBuffer;

    public WallpaperAppListener(String source) {
        this.source = source;
    }

    /**
     * Unparsable sources and other content types leave scene null, so render() does nothing.
     */
    private void loadIfNeeded() {
        ConfigEntry entry = ConfigEntry.parse(source);
        boolean isLibgdx = entry.isValid() && ContentType.LIBGDX.value.equals(entry.type);
        if (isLibgdx) {
            postInitialize();
        }
    }

    public void postInitialize() {
        // postRunnable defers the work to the libgdx thread before a later frame instead of
        // running it inside create().
        Gdx.app.postRunnable(new SceneInitTask(this));
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Repeated calls reuse the existing scene and only set active again.
     */
    public void start() {
        if (scene == null) {
            scene = new WallpaperScene();
            // apply a size that arrived before the scene existed
            if (resizePending) {
                scene.resize(width, height);
            }
        }
        active = true;
    }

    @Override
    public void create() {
        loadIfNeeded();
    }

    @Override
    public void dispose() {
        if (scene != null) {
            scene.dispose();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void render() {
        // While inactive, no update runs, so skipped frames are never replayed.
        if (scene != null && frameBuffer != null && active) {
            scene.update(Gdx.graphics.getDeltaTime());
            scene.render(frameBuffer);
        }
    }

    @Override
    public void resize(int w, int h) {
        width = w;
        height = h;
        // Example: resize(1080, 1920) before start() only stores the size; start() then passes
        // 1080x1920 to the new scene.
        if (scene == null) {
            resizePending = true;
        } else {
            scene.resize(width, height);
        }
    }

    @Override
    public void resume() {

    }

    public void setOffset(float xOffset, float yOffset) {
        if (scene != null) {
            scene.setOffset(xOffset, yOffset);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Until this is set, render() draws nothing.
     */
    public void setFrameBuffer(FrameBuffer frameBuffer) {
        this.frameBuffer = frameBuffer;
    }
}
