/*
 * Draws a filled rectangle into a frame buffer on a black background and slides it horizontally by
 * the wallpaper's x offset. resize must run before render so that the sizes and the ortho
 * projection are set. update does nothing.
 */
package com.privolor.livewallpaper.libgdx;

import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.ScreenUtils;

public class WallpaperScene {

    private final ShapeRenderer shapes = new ShapeRenderer();
    private int width;
    private int height;
    private float offset;

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        shapes.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
    }

    public void update(float delta) {
    }

    public void render(FrameBuffer frameBuffer) {
        frameBuffer.begin();
        ScreenUtils.clear(0, 0, 0, 1);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        // For a width of 800 and a height of 600, an offset of 0 puts the 400x300 rectangle at x
        // 400 and an offset of 1 puts it at x 0; y is always 150.
        shapes.rect((1 - offset) * width / 2, height / 4f, width / 2f, height / 2f);
        shapes.end();
        frameBuffer.end();
    }

    public void setOffset(float xOffset, float yOffset) {
        offset = xOffset;
    }

    public void dispose() {
        shapes.dispose();
    }
}
