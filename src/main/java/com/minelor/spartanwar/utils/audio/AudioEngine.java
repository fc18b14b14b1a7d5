package com.minelor.spartanwar.utils.audio;
// SKELETON
public class AudioEngine {
    public static void init() {}
    public static void pause() {}
    public static void resume() {}
    public static void release() {}
}
