/*
 * Goes back by calling onBackPressed on the host activity of PhoneCodeFragment, so the fragment
 * must still be attached.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class PhoneBackClickListener implements View.OnClickListener {
	final PhoneCodeFragment fragment;

	PhoneBackClickListener(PhoneCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.getActivity().onBackPressed();
	}
}
