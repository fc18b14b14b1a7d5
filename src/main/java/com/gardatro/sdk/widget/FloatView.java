/*
 * Shows a draggable floating icon in a WindowManager window. It follows the finger by updating
 * shared layout params and treats a release after very little movement as a click. The view must
 * already be added to the window with those params, because each move calls updateViewLayout.
 */
package com.gardatro.sdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gardatro.sdk.GameSdkImpl;

public class FloatView extends ImageView {
    private float rawY;
    private float rawX;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    /**
     * 触屏时的x相对坐标
     */
    private float touchOffsetX;
    /**
     * 触屏时的y相对坐标
     */
    private float touchOffsetY;
    private float downRawX;
    private float downRawY;
    private OnClickListener clickListener;


    public FloatView(Context context) {
        super(context);
        windowManager = (WindowManager) getContext().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // This is the same object as GameSdkImpl.windowParams, so position writes also change the
        // shared instance.
        layoutParams = GameSdkImpl.windowParams;
    }


    /**
     * The window origin is the finger position minus the grab offset inside the view, so the grab
     * point stays under the finger. For example, a rawX of 300 with an offset of 20 gives x = 280.
     */
    private void updatePosition() {
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        Rect r = new Rect();
        this.getWindowVisibleDisplayFrame(r);
        // The visible frame's top is the status bar height. Subtracting it puts y in window
        // coordinates below the bar.
        int statusBarHeight = r.top;
        System.out.println("statusBarHeight:" + statusBarHeight);
        // 获取相对屏幕的坐标，即以屏幕左上角为原点
        rawX = event.getRawX();
        rawY = event.getRawY() - statusBarHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = rawX;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                updatePosition();
                touchOffsetX = touchOffsetY = 0.f;
                // A click fires only if the finger moved less than 10 pixels on both axes. Down at
                // (100,200) and up at (105,208) counts as a click.
                if ((Math.abs(rawX - downRawX) < 10) && (Math.abs(rawY - downRawY) < 10)) {
                    if (null != clickListener) {
                        clickListener.onClick(this);
                    }
                }
                break;
        }
        // Every event is consumed, so the view keeps receiving MOVE and UP.
        return true;
    }


    /**
     * The listener is stored here instead of being passed to View, so only onTouchEvent ever fires
     * it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }
}
