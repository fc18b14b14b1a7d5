/*
 * Toggles the description text between collapsed and expanded. When moreText has a nonzero height,
 * the arrow plays the close animation and the text shrinks to 0. Otherwise the arrow opens and the
 * text grows to CommonUtil.getTextHeight. Each height change runs for 300 ms.
 */
package com.gardatro.sdk.view.fragment.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gardatro.sdk.d.CommonUtil;
import com.gardatro.sdk.d.ResourceUtil;

final class MoreToggleListener implements View.OnClickListener
{

     MoreToggleListener(PayFragment fragment)
    {
        this.fragment = fragment;
    }

     @Override
     public final void onClick(View view)
    {
        Animation anim;
        AnimateHeight animHeight;
        
        // getHeight is the current laid-out height, so a tap during an animation counts as
        // expanded unless the height is exactly 0.
        if (fragment.moreText.getHeight() != 0) {
            anim = AnimationUtils.loadAnimation(fragment.getActivity(), ResourceUtil.getAnimResId(fragment.getActivity(), "ly_more_arrow_retate_anim_close"));

            animHeight = new AnimateHeight(fragment, fragment.moreText, 300, CommonUtil.getTextHeight(fragment.moreText), 0);
        } else {
            anim = AnimationUtils.loadAnimation(fragment.getActivity(), ResourceUtil.getAnimResId(fragment.getActivity(), "ly_more_arrow_retate_anim_open"));
            
            animHeight = new AnimateHeight(fragment, fragment.moreText, 300,  0, CommonUtil.getTextHeight(fragment.moreText));
        }
        
        // The arrow and text animations start together. The arrow's timing comes from its
        // resource.
        fragment.moreButton.startAnimation(anim);
        
        fragment.moreText.startAnimation(animHeight);
    }

    final PayFragment fragment;
}
