/*
 * Handles taps in the pay-method grid. Only position 0 acts: it calls AlipayHelper.pay with the
 * fragment's payInfo and "2", and the result goes to PayCallbackListener. Every other position
 * does nothing.
 */
package com.gardatro.sdk.view.fragment.pay;

import android.view.View;
import android.widget.AdapterView;

import com.gardatro.sdk.net.AlipayHelper;

final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	ItemClickListener(PayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(
			AdapterView<?> parent,
			View view,
			int position,
			long id) {
		// The default label comes first, but case 0 still matches position 0.
		switch (position) {
		default:
			break;
		case 0:
			AlipayHelper.pay(fragment.getActivity(), fragment.payInfo, "2", new PayCallbackListener(fragment));
			break;
		}
	}

	private final PayFragment fragment;
}
