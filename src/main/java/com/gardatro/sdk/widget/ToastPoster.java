/*
 * Runnable that ToastUtil starts on a new thread. Its only job is to post a ToastShower to the
 * main-thread handler, which builds and shows the toast.
 */
package com.gardatro.sdk.widget;

import android.content.Context;

final class ToastPoster implements Runnable {
    private final Context context;
    private final String message;
    private final int duration;
    

    ToastPoster(Context context, String message,int duration) {
        this.context = context;
        this.message = message;
        this.duration =duration;
    }

    @Override
    public final void run()
    {
        // Posting hands the work to the main looper, whichever thread runs this.
        ToastUtil.mainHandler.post(new ToastShower(this, this.context, this.message,this.duration));
    }
}
