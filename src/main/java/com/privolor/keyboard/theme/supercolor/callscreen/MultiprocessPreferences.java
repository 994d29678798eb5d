/*
 * Declares a callback that receives the new preview state as a boolean.
 */
package com.privolor.keyboard.theme.supercolor.callscreen;

public class MultiprocessPreferences {

    public interface PreviewStateListener {
        void previewStateChange(boolean isPreview);
    }
}
