/*
 * Passes MediaPlayer errors to VideoAppListener.onVideoError and returns its result, which tells
 * MediaPlayer whether the error was handled.
 */
package com.privolor.livewallpaper.libgdx;

import android.media.MediaPlayer;

class VideoErrorHandler implements MediaPlayer.OnErrorListener {

    private final VideoAppListener listener;

    VideoErrorHandler(VideoAppListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return listener.onVideoError(mp, what, extra);
    }
}
