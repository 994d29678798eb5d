/*
 * Wraps one of two libGDX listeners for a live wallpaper, chosen in create() from the parsed
 * config entry's type. A scene listener draws offscreen into a frame buffer, which a sprite batch
 * then copies to the screen; a video listener draws directly. Lifecycle calls go to the chosen
 * listener, and offset and preview events go to whichever one exists. create() must run before any
 * other callback, because listener is null until then.
 */
package com.privolor.livewallpaper.libgdx.renderer;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.privolor.keyboard.theme.supercolor.callscreen.MultiprocessPreferences;
import com.privolor.livewallpaper.libgdx.VideoAppListener;
import com.privolor.livewallpaper.libgdx.WallpaperAppListener;

import core.wallpaper.config.model.ConfigEntry;
import core.wallpaper.config.model.ContentType;

public class WallpaperRenderer implements ApplicationListener, AndroidWallpaperListener, MultiprocessPreferences.PreviewStateListener {
	final static String TAG = "WallpaperRenderer";
	private final String source;
	private final Context context;
	private ApplicationListener listener;
	private VideoAppListener video;
	private WallpaperAppListener scene;
	private FrameBuffer frameBuffer;
	private SpriteBatch batch;

	public WallpaperRenderer(String source, Context context) {
		this.source = source;
		this.context = context;
	}

	@Override
	public void create() {
		ConfigEntry entry = ConfigEntry.parse(source);
		if (ContentType.LIBGDX.value.equals(entry.type)) {
			// A non-null scene marks the scene path in every later callback, and the batch is
			// created only on this path.
			listener = scene = new WallpaperAppListener(source);
			batch = new SpriteBatch();
		} else {
			listener = video = new VideoAppListener(source, entry.config, context);
		}
		listener.create();
	}

	@Override
	public void resize(int width, int height) {
		if (scene != null) {
			// Each resize replaces the frame buffer with one at the new size, freeing the old one
			// first, and sets the batch projection so one unit equals one pixel.
			if (frameBuffer != null) {
				frameBuffer.dispose();
			}
			frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
			scene.setFrameBuffer(frameBuffer);
			batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
		}
		listener.resize(width, height);
	}

	@Override
	public void render() {
		// The scene fills the frame buffer during this call, so the copy below must come after it.
		listener.render();
		if (scene != null && scene.isActive()) {
			batch.begin();
			// Texture coordinates 0,0 to 1,1 reverse the vertical range of a plain draw, which
			// turns the frame buffer image right side up.
			batch.draw(frameBuffer.getColorBufferTexture(), 0, 0, frameBuffer.getWidth(), frameBuffer.getHeight(), 0, 0, 1, 1);
			batch.end();
		}
	}

	@Override
	public void pause() {
		if (scene != null) {
			scene.setActive(false);
		}
		listener.pause();
	}

	@Override
	public void resume() {
		if (scene != null) {
			scene.setActive(true);
		}
		listener.resume();
	}

	@Override
	public void dispose() {
		// The listener is disposed before the frame buffer it draws into.
		listener.dispose();
		if (scene != null) {
			frameBuffer.dispose();
			batch.dispose();
		}
	}

	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// Video takes every offset value, while the scene takes only the normalized x and y.
		if (video != null) {
			video.offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		} else if (scene != null) {
			scene.setOffset(xOffset, yOffset);
		}
	}

	@Override
	public void iconDropped(int x, int y) {
	}

	@Override
	public void previewStateChange(boolean isPreview) {
		if (video != null) {
			video.previewStateChange(isPreview);
		}
	}

	/**
	 * Touch events are only logged.
	 */
	public void onTouchEvent(MotionEvent event) {
		Log.d(TAG, "onTouchEvent action " + event.getAction() + " x " + event.getX() + " y " + event.getY());
	}
}
