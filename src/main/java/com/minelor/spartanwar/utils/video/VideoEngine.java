package com.minelor.spartanwar.utils.video;
// SKELETON
public class VideoEngine {
    public static void init() {}
    public static void pause() {}
    public static void resume() {}
    public static void release() {}
}
