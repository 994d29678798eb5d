package com.privolor.livewallpaper.libgdx.renderer;

import android.view.MotionEvent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.privolor.keyboard.theme.supercolor.callscreen.MultiprocessPreferences;

/**
 * Serves as libGDX application listener and wallpaper listener at once, so one instance gets both
 * lifecycle and preview-state callbacks.
 */
public class WallpaperRenderer implements ApplicationListener, AndroidWallpaperListener, MultiprocessPreferences.PreviewStateListener {
	@Override
	public void create() {
	throw null;
	}

	@Override
	public void resize(int width, int height) {
	throw null;
	}

	@Override
	public void render() {
	throw null;
	}

	@Override
	public void pause() {
	throw null;
	}

	@Override
	public void resume() {
	throw null;
	}

	@Override
	public void dispose() {
	throw null;
	}

	@Override
	public void previewStateChange(boolean isPreview) {
	throw null;
	}

	/**
	 * No implemented interface declares this, so touch events arrive only when the host forwards
	 * them explicitly.
	 */
	public void onTouchEvent(MotionEvent event) {
	throw null;
	}
}
