package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.view.BaseFragment;

/**
 * The user centre: the account's name; binding what the account lacks (a phone for a name user,
 * a name and password for a phone user); changing the password or the phone; logout; close.
 * Tapping the account refreshes it from the server.
 */
public class AccountSettingsFragment extends BaseFragment {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TextView usernameText;
	private TextView phoneText;
	private TextView pwdText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutResId(getActivity(), "ly_fragment_user_center_layout"), container, false);
		usernameText = (TextView) find(view, "ly_user_center_username");
		phoneText = (TextView) find(view, "ly_user_center_phone_text");
		pwdText = (TextView) find(view, "ly_user_center_pwd_text");
		showAccount();

		find(view, "ly_user_center_user").setOnClickListener(new RefreshAccountClickListener(this));
		find(view, "ly_user_center_bind_or_change").setOnClickListener(new BindPhoneOrNameListener(this));
		find(view, "ly_user_center_change_pwd").setOnClickListener(new ChangePwdOrPhoneListener(this));
		find(view, "ly_user_center_colse").setOnClickListener(new FinishClickListener(this));
		find(view, "ly_user_center_logout").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.post(new LogoutRunnable(AccountSettingsFragment.this));
			}
		});
		return view;
	}

	private void showAccount() {
		boolean accountMode = SdkConfig.isAccountMode();
		usernameText.setText(SdkConfig.currentUser.getUsername());
		phoneText.setText(ResourceUtil.getStringResId(getActivity(), accountMode ? "ly_user_center_bind_phone" : "ly_bind_set_name_pwd"));
		pwdText.setText(ResourceUtil.getStringResId(getActivity(), accountMode ? "ly_user_center_change_pwd" : "ly_user_center_change_phone"));
	}

	/** Shows the account again; request callbacks call this from their own thread. */
	static void refreshView(final AccountSettingsFragment f) {
		f.handler.post(new Runnable() {
			@Override
			public void run() {
				f.showAccount();
			}
		});
	}
}
