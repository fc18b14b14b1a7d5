package com.minelor.spartanwar.utils.view;
// SKELETON
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
public class MyRelativeLayout extends RelativeLayout {
    public MyRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
