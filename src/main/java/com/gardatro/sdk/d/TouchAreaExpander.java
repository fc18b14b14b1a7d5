/*
 * Runnable that enlarges a view's touchable area by pixel margins and installs the result as its
 * parent's TouchDelegate. CommonUtil.expandTouchArea posts it on the parent, so the hit rectangle
 * is measured when the runnable runs rather than when it is created.
 */
package com.gardatro.sdk.d;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {
    private final View view;

    private final int top;

    private final int bottom;

    private final int left;

    private final int right;

    TouchAreaExpander(View view, int top, int bottom, int left, int right) {
        this.view = view;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public final void run() {
        Rect rect = new Rect();
        this.view.setEnabled(true);
        // getHitRect gives bounds in the parent's coordinates, as TouchDelegate expects; for
        // example, a hit-rect top of 100 with top 20 becomes 80.
        this.view.getHitRect(rect);
        rect.top -= this.top;
        rect.bottom += this.bottom;
        rect.left -= this.left;
        rect.right += this.right;
        TouchDelegate touchDelegate = new TouchDelegate(rect, this.view);
        // A View holds one TouchDelegate, so this replaces any delegate set earlier on the parent.
        if (View.class.isInstance(this.view.getParent())) {
            ((View) this.view.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
