/*
 * Points the volume keys at the music stream and asks for lasting music focus in init. Finalize
 * gives that focus back, and does nothing if init never ran.
 */
package com.game.Arrow.htc0802;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/**
 * The game's music stream: volume keys and audio focus.
 */
public class AndroidAudioHelper {
    private static AudioManager mAudioManager = null;
    /**
     * Kept as one static object because abandonAudioFocus must get the same listener that
     * requestAudioFocus got; focus changes themselves are ignored.
     */
    private static final AudioManager.OnAudioFocusChangeListener mFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };

    public static void init(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public static void Finalize() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mFocusListener);
        }
    }
}
