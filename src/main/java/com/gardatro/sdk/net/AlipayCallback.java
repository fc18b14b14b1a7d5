package com.gardatro.sdk.net;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.LogoutResultCallback;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroResult;

final class AlipayCallback extends LogoutResultCallback {
	private final Activity activity2;
	
	AlipayCallback(Activity activity) {
		activity2 = activity;
	}

	@Override
	public final void onResult(GardaTroResult stateCode, Bundle data) {
		if (stateCode.isSuccess()) {
			String payinfo = AlipayHelper.getPostString(data);
			new PayThread(this, activity2, payinfo).start();
			return;
		}
		if(AlipayHelper.listener!=null){
			AlipayHelper.listener.callBack(-4, activity2.getString(ResourceUtil.getStringResId(activity2, "ly_code_order_err")));
		}
	}
}
