/*
 * Runs a form that sends a code to a phone and then verifies and binds that phone. Each server
 * result comes back through a CommonResult and is posted to countdownHandler, so the UI work runs
 * on that handler's thread. A sent code starts a countdown by handing message 1 to the handler;
 * the handler reaches the button through the static accessors at the end of the class. A
 * successful bind records the phone and login type 0 in SdkConfig and leaves the page.
 * onDestroyView clears pending countdown messages.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.net.ApiClient;
import com.gardatro.sdk.view.BaseFragment;
import com.gardatro.sdk.widget.LoadingDialog;
import com.gardatro.sdk.widget.ToastUtil;

/**
 * Binds a phone to the signed-in user (from the user centre): a code is sent to the phone, and
 * the phone and code are verified with the user's token.
 */
public class PhoneCodeFragment extends BaseFragment {
	private EditText phoneInput;
	private EditText codeInput;
	private Button sendCodeButton;
	private Handler countdownHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutResId(getActivity(), "ly_fragment_forget_pwd_layout"), container, false);
		phoneInput = (EditText) find(view, "ly_ver_phone");
		codeInput = (EditText) find(view, "ly_ver_vercode");
		sendCodeButton = (Button) find(view, "ly_obtain_ver_code_btn");
		countdownHandler = new PhoneCountdownHandler(this);
		// The layout's clear icons for both fields are hidden here, so neither field offers a
		// clear action.
		find(view, "ly_ver_phone_clear").setVisibility(View.GONE);
		find(view, "ly_ver_vercode_clear").setVisibility(View.GONE);

		find(view, "ly_ver_back").setOnClickListener(new PhoneBackClickListener(this));
		sendCodeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The server checks the phone and the code; its message is shown.
				sendCodeButton.setEnabled(false);
				ApiClient.getInstance().sendCode(getActivity(), phoneInput.getText().toString(), 1, new CommonResult() {
					@Override
					public void onResult(final GardaTroResult result, Bundle extras) {
						// The result may arrive off the UI thread, so the work is posted to the
						// countdown handler, the same handler the countdown messages go through.
						countdownHandler.post(new Runnable() {
							@Override
							public void run() {
								// Once the page has left its activity, the answer is dropped.
								if (getActivity() == null)
									return;
								if (result.isSuccess()) {
									// What 1 is the code onDestroyView removes, so a countdown
									// started here stops when the view goes away.
									Message message = new Message();
									message.what = 1;
									message.arg1 = 60;
									countdownHandler.sendMessage(message);
								} else {
									sendCodeButton.setEnabled(true);
									toast(result.getMessage());
								}
							}
						});
					}
				});
			}
		});
		find(view, "ly_ver_next_step").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone is read once at the tap, so the same value is both verified and, on
				// success, saved to SdkConfig.
				final String phone = phoneInput.getText().toString();
				final LoadingDialog dialog = LoadingDialog.createDialog(getActivity());
				// The dialog cannot be cancelled, so it closes only when the posted result runs,
				// whether that result is a success or a failure.
				dialog.setCancelable(false);
				dialog.show();
				ApiClient.getInstance().verifyAndBind(getActivity(), phone, "", codeInput.getText().toString(), null, new CommonResult() {
					@Override
					public void onResult(final GardaTroResult result, Bundle extras) {
						countdownHandler.post(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								if (result.isSuccess()) {
									// The bound phone and login type 0 are stored before the toast
									// and the back navigation.
									SdkConfig.setPhone(phone);
									SdkConfig.setLoginType(0);
									toast(getString(ResourceUtil.getStringResId(getActivity(), "ly_user_center_bind_phone_success")));
									getActivity().onBackPressed();
								} else {
									toast(result.getMessage());
								}
							}
						});
					}
				});
			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		// A countdown left running would touch the page after it is gone.
		countdownHandler.removeMessages(1);
		super.onDestroyView();
	}

	private void toast(String text) {
		ToastUtil.showToast(getActivity(), text);
	}

	/**
	 * These static accessors let other classes in this package reach the private button and
	 * handler through a fragment reference.
	 */
	static Button getSendCodeButton(PhoneCodeFragment f) {
		return f.sendCodeButton;
	}

	static void setSendCodeButtonText(PhoneCodeFragment f, String text) {
		f.sendCodeButton.setText(text);
	}

	static Handler getCountdownHandler(PhoneCodeFragment f) {
		return f.countdownHandler;
	}
}
