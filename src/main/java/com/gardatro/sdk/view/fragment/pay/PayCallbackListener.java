package com.gardatro.sdk.view.fragment.pay;

import com.gardatro.sdk.c.Callback;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;

final class PayCallbackListener implements Callback {

    final PayFragment fragment;

    PayCallbackListener(PayFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Passes the pay code and message to the host activity, which must be a GardaTroPayActivity.
     */
    @Override
    public final void callBack(
                               int code,
                               Object msg)
    {
        ((GardaTroPayActivity) fragment.getActivity()).onPayResult(code, msg);
    }
}
