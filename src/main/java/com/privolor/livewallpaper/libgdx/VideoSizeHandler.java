/*
 * Passes the video player's size callback to VideoAppListener.onFrameReady, forwarding the video's
 * width and height unchanged.
 */
package com.privolor.livewallpaper.libgdx;

import com.badlogic.gdx.video.VideoPlayerAndroid;

class VideoSizeHandler implements VideoPlayerAndroid.VideoSizeListener {

    private final VideoAppListener listener;

    VideoSizeHandler(VideoAppListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoSize(float width, float height) {
        listener.onFrameReady(width, height);
    }
}
