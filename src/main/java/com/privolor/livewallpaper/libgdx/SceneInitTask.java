/*
 * Runnable that calls start on the given WallpaperAppListener when it runs, leaving the choice of
 * thread to whoever runs it.
 */
package com.privolor.livewallpaper.libgdx;

class SceneInitTask implements Runnable {

    private final WallpaperAppListener listener;

    SceneInitTask(WallpaperAppListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.start();
    }
}
