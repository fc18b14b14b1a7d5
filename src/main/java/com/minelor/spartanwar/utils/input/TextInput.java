package com.minelor.spartanwar.utils.input;
// SKELETON
public class TextInput {
    public static void init() {}
    public static void release() {}
}
