/*
 * Builds the register page and gives its back, clear, register, user-centre and agreement controls
 * their listeners. Those listeners reach the inputs, the agreement box and the validators through
 * the static accessors. The "bind" argument changes how the page looks: the button text, and a
 * visible link back to the user centre.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.view.BaseFragment;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * Registers a name and password. Opened from the user centre (argument "bind") it binds them to
 * the user, and offers the way back to the user centre.
 */
public class BindUsernameFragment extends BaseFragment {
	private EditText usernameInput;
	private EditText passwordInput;
	private CheckBox agreementCheckBox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutResId(getActivity(), "ly_fragment_sign_layout"), container, false);
		usernameInput = (EditText) find(view, "ly_signin_phone");
		passwordInput = (EditText) find(view, "ly_signin_pwd");
		agreementCheckBox = (CheckBox) find(view, "ly_sign_agreement_check_box");

		find(view, "ly_sigin_back").setOnClickListener(new BackClickListener(this));
		find(view, "ly_signin_phone_clear").setOnClickListener(new ClearFirstFieldListener(this));
		find(view, "ly_signin_pwd_clear").setOnClickListener(new ClearSecondFieldListener(this));
		find(view, "ly_sign_sign").setOnClickListener(new BindAccountClickListener(this));
		find(view, "ly_sign_type").setOnClickListener(new ShowSettingsClickListener(this));
		find(view, "ly_sign_agreement_text").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((GardaTroMainActivity) getActivity()).showAgreement();
			}
		});
		// showRegister passes no arguments, so on the register path getArguments is null and the
		// layout's defaults stay; switchToUsernameMode passes bind=true.
		if (getArguments() != null && getArguments().getBoolean("bind")) {
			((Button) find(view, "ly_sign_sign")).setText(ResourceUtil.getStringResId(getActivity(), "ly_unbind_bind_immediateme"));
			// The user-centre link is made visible only on the bind path; otherwise the layout's
			// own visibility stands.
			find(view, "ly_sign_type").setVisibility(View.VISIBLE);
		}
		return view;
	}

	/**
	 * Static accessors let the listener classes in this package reach the private views of a given
	 * page.
	 */
	static CheckBox getAgreementCheckBox(BindUsernameFragment f) {
		return f.agreementCheckBox;
	}

	/**
	 * Reads the text at call time: a name must be 6 to 20 letters, digits or underscores, so
	 * "ab_1" fails for being too short.
	 */
	static boolean isUsernameValid(BindUsernameFragment f) {
		return SdkConfig.getValidator().isUsernameValid(f.usernameInput.getText().toString());
	}

	/**
	 * Also read at call time: a password must be 6 to 20 characters with no whitespace.
	 */
	static boolean isPasswordValid(BindUsernameFragment f) {
		return SdkConfig.getValidator().isPasswordValid(f.passwordInput.getText().toString());
	}

	static EditText getUsernameInput(BindUsernameFragment f) {
		return f.usernameInput;
	}

	static EditText getPasswordInput(BindUsernameFragment f) {
		return f.passwordInput;
	}
}
