/*
 * Entry point for showing toasts from any thread. showToast starts a thread that posts to the main
 * handler. The static toast and toastContext fields are state shared with ToastShower.
 */
package com.gardatro.sdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * This handler is bound to the main looper, so the posted work runs on the UI thread.
	 */
	static Handler mainHandler = new Handler(Looper.getMainLooper()); 
    static Toast toast = null;
    static Context toastContext = null;
    
	public static void showToast(Context context, String text) {
		// The two-argument form ignores a null context. The three-argument form does no such
		// check.
		if (context != null) {
			showToast(context, text, Toast.LENGTH_SHORT);
		}
	}
	
	public static void showToast(Context context,String text,int duration){
		new Thread(new ToastPoster(context, text, duration)).start();
	}
}
