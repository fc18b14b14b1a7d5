/*
 * Keeps a single static SoundPool for game sounds. init must run before pause or resume. release
 * frees the pool and clears it, so a later call needs init again.
 */
package com.minelor.spartanwar.utils.audio;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * The game's sound pool: made by init, paused and resumed with the activity, freed by release.
 */
public class AudioEngine {
    private static SoundPool soundPool;

    public static void init() {
        // The pool plays at most 8 streams at once, tagged as game sonification.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(8)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                .build();
    }

    public static void pause() {
        // autoPause pauses every active stream, and autoResume restarts only those that autoPause
        // paused.
        soundPool.autoPause();
    }

    public static void resume() {
        soundPool.autoResume();
    }

    public static void release() {
        soundPool.release();
        soundPool = null;
    }
}
