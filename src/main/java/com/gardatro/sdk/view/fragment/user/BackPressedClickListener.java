/*
 * Goes back by calling onBackPressed on the host activity of ForgetPasswordFragment, so the
 * fragment must still be attached when the click arrives.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class BackPressedClickListener implements View.OnClickListener {
	final ForgetPasswordFragment fragment;

	BackPressedClickListener(ForgetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.getActivity().onBackPressed();
	}
}
