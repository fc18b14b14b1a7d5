/*
 * Builds the login page from its layout, fills in the name field and gives each control its own
 * listener. The listener classes read the inputs and run the validators through the static
 * accessors at the bottom. The forgotten-password link calls the host activity directly.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gardatro.sdk.d.CommonUtil;
import com.gardatro.sdk.d.PrefsUtil;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.view.BaseFragment;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * The account login page: name and password, quick login, register and forgotten password.
 */
public class AccountLoginFragment extends BaseFragment {
	private EditText usernameInput;
	private EditText passwordInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutResId(getActivity(), "ly_fragment_account_login"), container, false);
		usernameInput = (EditText) find(view, "ly_login_phone");
		passwordInput = (EditText) find(view, "ly_login_pwd");
		// The name typed before the page was left comes back, else the last name signed in with.
		String name = GardaTroMainActivity.savedUsername;
		// If no name was saved from an earlier visit, the stored "uname" preference is used, or ""
		// when none is stored.
		if (CommonUtil.isEmpty(name))
			name = PrefsUtil.getString(getActivity(), "uname", "");
		usernameInput.setText(name);

		find(view, "ly_login_back").setOnClickListener(new SaveUsernameClickListener(this));
		find(view, "ly_login_phone_clear").setOnClickListener(new ClearUsernameListener(this));
		find(view, "ly_login_pwd_clear").setOnClickListener(new ClearPasswordListener(this));
		find(view, "ly_account_login_login").setOnClickListener(new LoginClickListener(this));
		find(view, "ly_account_login_guest_login").setOnClickListener(new QuickLoginClickListener(this));
		find(view, "ly_account_login_sign").setOnClickListener(new ShowRegisterClickListener(this));
		find(view, "ly_account_login_forgetpwd").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((GardaTroMainActivity) getActivity()).showForgetPassword();
			}
		});
		return view;
	}

	/**
	 * Static accessors let the listener classes in this package reach the private fields of a
	 * given page.
	 */
	static EditText getUsernameInput(AccountLoginFragment f) {
		return f.usernameInput;
	}

	static EditText getPasswordInput(AccountLoginFragment f) {
		return f.passwordInput;
	}

	/**
	 * Reads the text at call time, so a listener checks what is typed at the moment of the click:
	 * 6 to 20 letters, digits or underscores.
	 */
	static boolean isUsernameValid(AccountLoginFragment f) {
		return SdkConfig.getValidator().isUsernameValid(f.usernameInput.getText().toString());
	}

	/**
	 * Also read at call time: 6 to 20 characters with no whitespace, so "my pass1" fails.
	 */
	static boolean isPasswordValid(AccountLoginFragment f) {
		return SdkConfig.getValidator().isPasswordValid(f.passwordInput.getText().toString());
	}
}
