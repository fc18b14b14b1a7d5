package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * Clear button that empties the username field of the bind-username screen.
 */
final class ClearFirstFieldListener implements View.OnClickListener {
	final BindUsernameFragment fragment;

	ClearFirstFieldListener(BindUsernameFragment paramBindAccountFragment) {
		this.fragment = paramBindAccountFragment;
	}

	@Override
	public final void onClick(View paramView) {
		BindUsernameFragment.getUsernameInput(fragment).setText("");
	}
}
