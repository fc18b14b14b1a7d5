/*
 * Builds the phone check page and connects its controls to listener classes. A CountdownHandler
 * made for each view drives the resend countdown. The static accessors give the listeners the
 * inputs, the send button, the progress bar and the handler, and the page is the same whether the
 * login page or the user centre opened it.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.view.BaseFragment;

/**
 * Verifies a phone with a code sent to it (the forgotten-password page of the login page, and
 * the phone page of the user centre).
 */
public class ForgetPasswordFragment extends BaseFragment {
	private EditText phoneInput;
	private EditText codeInput;
	private Button sendCodeButton;
	private ProgressBar progressBar;
	/**
	 * Made again in each onCreateView, so it belongs to the current view and is emptied in
	 * onDestroyView.
	 */
	private Handler countdownHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutResId(getActivity(), "ly_fragment_forget_pwd_layout"), container, false);
		phoneInput = (EditText) find(view, "ly_ver_phone");
		codeInput = (EditText) find(view, "ly_ver_vercode");
		sendCodeButton = (Button) find(view, "ly_obtain_ver_code_btn");
		progressBar = (ProgressBar) find(view, "ly_obtain_ver_code_progress");
		countdownHandler = new CountdownHandler(this);

		find(view, "ly_ver_back").setOnClickListener(new BackPressedClickListener(this));
		// The watcher is called on each change to the phone text, not only on submit.
		phoneInput.addTextChangedListener(new PhoneLengthWatcher(this));
		find(view, "ly_ver_phone_clear").setOnClickListener(new ClearPhoneListener(this));
		find(view, "ly_ver_vercode_clear").setOnClickListener(new ClearCodeListener(this));
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		find(view, "ly_ver_next_step").setOnClickListener(new BindPhoneClickListener(this));
		return view;
	}

	@Override
	public void onDestroyView() {
		// A countdown left running would touch the page after it is gone.
		countdownHandler.removeMessages(1);
		// Only messages with what == 1 are removed before the view goes; messages with any other
		// what stay queued.
		super.onDestroyView();
	}

	/**
	 * Only 11 digits starting with 1 pass; "1380000" fails because it is too short.
	 */
	static boolean isPhoneValid(ForgetPasswordFragment f) {
		return SdkConfig.getValidator().isPhoneValid(f.phoneInput.getText().toString());
	}

	/**
	 * The code must be exactly six digits, so "12345" fails and "123456" passes.
	 */
	static boolean isCodeValid(ForgetPasswordFragment f) {
		return SdkConfig.getValidator().isCodeValid(f.codeInput.getText().toString());
	}

	static EditText getPhoneInput(ForgetPasswordFragment f) {
		return f.phoneInput;
	}

	static EditText getCodeInput(ForgetPasswordFragment f) {
		return f.codeInput;
	}

	static Button getSendCodeButton(ForgetPasswordFragment f) {
		return f.sendCodeButton;
	}

	/**
	 * Changes a view, so like any view change it must run on the main thread.
	 */
	static void setSendCodeButtonText(ForgetPasswordFragment f, String text) {
		f.sendCodeButton.setText(text);
	}

	/**
	 * The same handler instance that onDestroyView clears, so messages sent through it are removed
	 * with the view.
	 */
	static Handler getCountdownHandler(ForgetPasswordFragment f) {
		return f.countdownHandler;
	}

	static ProgressBar getProgressBar(ForgetPasswordFragment f) {
		return f.progressBar;
	}
}
