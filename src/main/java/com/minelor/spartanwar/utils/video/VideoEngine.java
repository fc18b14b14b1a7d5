package com.minelor.spartanwar.utils.video;

import android.media.MediaPlayer;

/**
 * The player for the game's videos: made by init, freed by release. A video playing when the
 * activity pauses goes on when it resumes.
 */
public class VideoEngine {
    private static MediaPlayer player;
    private static boolean resumeOnResume = false;

    public static void init() {
        player = new MediaPlayer();
    }

    public static void pause() {
        if (player.isPlaying()) {
            player.pause();
            resumeOnResume = true;
        }
    }

    public static void resume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            player.start();
        }
    }

    public static void release() {
        player.release();
        player = null;
        resumeOnResume = false;
    }
}
