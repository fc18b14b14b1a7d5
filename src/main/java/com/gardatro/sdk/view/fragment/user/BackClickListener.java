/*
 * Goes back by calling onBackPressed on the host activity of BindUsernameFragment, so the fragment
 * must still be attached when clicked.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final BindUsernameFragment fragment;

	BackClickListener(BindUsernameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.getActivity().onBackPressed();
	}
}
