package com.minelor.spartanwar.utils.input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.minelor.spartanwar.GameActivity;

/**
 * The soft keyboard the game types into: init takes the input method service, release closes the
 * keyboard if it is open over the game view (release runs while the view is still there).
 */
public class TextInput {
    private static InputMethodManager inputMethodManager;

    public static void init() {
        inputMethodManager = (InputMethodManager) GameActivity.instance
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void release() {
        inputMethodManager.hideSoftInputFromWindow(
                GameActivity.instance.glView.getWindowToken(), 0);
        inputMethodManager = null;
    }
}
