/*
 * Inflates the change-password layout and keeps its three inputs in fields. The back button only
 * sends message 1 to finishHandler. The finish button hands the fragment to ResetPwdClickListener,
 * which reads the inputs through the static accessors and does the checking and sending.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.view.BaseFragment;

/**
 * Changes the signed-in user's password: old, new and the new one repeated. Its back button
 * closes the screen.
 */
public class ResetPasswordFragment extends BaseFragment {
	private EditText oldInput;
	private EditText newInput;
	private EditText repeatInput;
	/**
	 * The handler is made with the fragment at construction time, so it already exists before
	 * onCreateView wires the back button.
	 */
	private final Handler finishHandler = new FinishActivityHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutResId(getActivity(), "ly_fragment_reset_pwd_layout"), container, false);
		oldInput = (EditText) find(view, "ly_resetpwd_old");
		newInput = (EditText) find(view, "ly_resetpwd_new");
		repeatInput = (EditText) find(view, "ly_resetpwd_repeat_new");
		find(view, "ly_reset_pwd_back").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back tap does nothing itself; its effect is whatever finishHandler does with
				// message 1.
				finishHandler.sendEmptyMessage(1);
			}
		});
		find(view, "ly_resetpwd_finish").setOnClickListener(new ResetPwdClickListener(this));
		return view;
	}

	/**
	 * The accessors return the fields set in onCreateView, so they are null until the view has
	 * been created.
	 */
	static EditText getOldInput(ResetPasswordFragment f) {
		return f.oldInput;
	}

	static EditText getNewInput(ResetPasswordFragment f) {
		return f.newInput;
	}

	static EditText getRepeatInput(ResetPasswordFragment f) {
		return f.repeatInput;
	}
}
