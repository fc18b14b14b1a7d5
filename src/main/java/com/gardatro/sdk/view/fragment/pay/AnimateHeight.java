/*
 * Animation that resizes a view's layout height from startHeight to endHeight over the given
 * duration, rewriting the layout params on each frame.
 */
package com.gardatro.sdk.view.fragment.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AnimateHeight extends Animation {

	final PayFragment fragment;
	
    // 用到了view和高度
    private final View view;
    private final int startHeight;
    private final int endHeight;

    public AnimateHeight
    (PayFragment fragment,View view,int duration, int startHeight, int endHeight) {

    	this.fragment = fragment;
        this.view = view;
        this.startHeight = startHeight;
        this.endHeight = endHeight;

        // Duration is in milliseconds. Fill-after keeps the final state, and the height stays at
        // whatever the last frame wrote.
        setDuration(duration);
        setFillAfter(true);
    }

    /**
     * 这是整个类的关键，计算动画过程中的显示效果
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // 0.0->1.0之间的数
        int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
        // With a start of 0, an end of 120 and an interpolatedTime of 0.5, the height becomes 60.
        view.getLayoutParams().height = newHeight;
        // The new height only takes effect after a fresh layout pass.
        view.requestLayout();
    }

    @Override
    public void initialize(
                           int width,
                           int height,
                           int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Returning true tells the framework that this animation changes the view's bounds.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
