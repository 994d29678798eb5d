/*
 * Android live wallpaper service that builds one WallpaperRenderer over the app's files/wallpaper
 * folder in onCreate and hands it to libGDX when the application is created. Each engine forwards
 * touches to that renderer after the base engine has handled them.
 */
package com.privolor.livewallpaper.libgdx;

import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.privolor.livewallpaper.libgdx.renderer.WallpaperRenderer;

public class LiveWallpaperService extends AndroidLiveWallpaperService {

    private WallpaperRenderer renderer;

    @Override
    public void onCreate() {
        super.onCreate();
        renderer = new WallpaperRenderer(getFilesDir() + "/wallpaper", this);
    }

    @Override
    public void onCreateApplication() {
        initialize(renderer);
    }

    @Override
    public Engine onCreateEngine() {
        return new AndroidWallpaperEngine() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                super.onTouchEvent(event);
                renderer.onTouchEvent(event);
            }
        };
    }
}
