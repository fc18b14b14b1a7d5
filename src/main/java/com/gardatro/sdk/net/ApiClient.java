/*
 * Builds and sends the account, login, SMS, config and order requests to the SDK server. Each
 * request method fills a Bundle with its own fields, calls addCommonParams to add the device, game
 * and session fields, and posts the Bundle as a signed multipart form through HttpClient. A
 * response handler then reports the outcome to the given CommonResult. The one shared instance
 * uses the Context set by init and reads the current user and config from SdkConfig, so init must
 * run before any request.
 */
package com.gardatro.sdk.net;

import android.content.Context;
import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.d.CommonUtil;
import com.gardatro.sdk.d.DeviceInfo;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.model.SdkConfig;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;

public class ApiClient {
	private static ApiClient instance;
	private Context context;

	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards; its
	 * context stays null until init is called.
	 */
	public static ApiClient getInstance() {
		if (instance == null)
			instance = new ApiClient();
		return instance;
	}

	/**
	 * Adds the device, game and version fields that go with a request. It reads the context set by
	 * init, and it adds the session token only when the current user has a non-empty one.
	 */
	private void addCommonParams(Bundle params) {
		params.putString("src", SdkConfig.gameId);
		params.putString("timestamp", CommonUtil.currentTimestamp());
		params.putString("adChannelId", SdkConfig.serverId);
		params.putString("ip", DeviceInfo.getIpAddress(true));
		params.putString("deviceId", DeviceInfo.getDeviceId(context));
		params.putString("deviceType", "1");
		params.putString("deviceModel", DeviceInfo.getModel());
		params.putString("macAdress", DeviceInfo.getMacAddress(null));
		params.putString("osVersion", DeviceInfo.getOsVersion());
		params.putString("sdkVersion", "1.0.4");
		params.putString("gameVersion", CommonUtil.getVersionName(context));
		params.putString("bundleId", CommonUtil.getPackageName(context));
		params.putString("wifiSsid", DeviceInfo.getWifiSsid(context));
		if (!CommonUtil.isEmpty(SdkConfig.currentUser.getToken())) {
			params.putString("token", SdkConfig.currentUser.getToken());
		}
	}

	/**
	 * Must run before any request: it stores the context that addCommonParams uses and sets the
	 * server base address from the ly_server_url string resource.
	 */
	public void init(Context context) {
		this.context = context;
		ApiUrls.setServer(context.getString(ResourceUtil.getStringResId(context, "ly_server_url")));
	}

	public void fetchInfo(Context context, CommonResult callback) {
		Bundle params = new Bundle();
		addCommonParams(params);
		params.putString("deviceType", "1");
		new HttpClient().postForm(ApiUrls.guestUrl, params, createCallback(callback));
	}

	/**
	 * Type 2 sends the value as a user name to the user-name SMS endpoint. Any other type sends it
	 * as a mobile number, together with the current user's uid.
	 */
	public void sendCode(Context context, String phone, int type, CommonResult callback) {
		String url = ApiUrls.sendSmsUrl;
		Bundle params = new Bundle();
		if (2 == type) {
			params.putString("uname", phone);
			url = ApiUrls.sendSmsUsernameUrl;
		} else {
			params.putString("mobile", phone);
			params.putString("uid", SdkConfig.currentUser.getUid());
		}
		addCommonParams(params);
		new HttpClient().postForm(url, params, new SendSmsCallback(this, callback));
	}

	public void loginBySms(Context context, String phone, String captcha, int type, CommonResult callback) {
		// Only types 1 and 2 send a request; any other type returns without calling the callback.
		// Type 1 logs in by phone and passes the session token as vtoken, type 2 logs in by user
		// name, and both send the SMS code.
		if (type == 1 || type == 2) {
			Bundle params = new Bundle();
			params.putString("smscode", captcha);
			String url = ApiUrls.loginByNameUrl;
			if (type == 1) {
				params.putString("vtoken", SdkConfig.currentUser.getToken());
				params.putString("phone", phone);
				url = ApiUrls.loginByPhoneUrl;
			} else {
				params.putString("uname", phone);
			}
			addCommonParams(params);

			new HttpClient().postForm(url, params, new TokenCallback(this, callback));
		}

	}

	public void registerByName(String userName, String password, CommonResult callback) {
		// Hashes the password with CommonUtil.md5Upper and sends an empty phone, because register
		// itself posts the password as given.
		register(userName, "", CommonUtil.md5Upper(password), callback);
	}

	public void verifyPhone(Context context, String phone, String captcha, CommonResult callback) {
		// Clears the session token, which addCommonParams sends only when CommonUtil.isEmpty
		// reports content, then binds with just the phone and the SMS code.
		SdkConfig.currentUser.setToken("");
		verifyAndBind(context, phone, "", captcha, null, callback);
	}

	public void resetPassword(Context context, String phone, String captcha, String password,
			CommonResult callback) {
		Bundle params = new Bundle();
		// The new password is sent hashed, together with the verify token stored on the current
		// user.
		params.putString("password", CommonUtil.md5Upper(password));
		params.putString("token", SdkConfig.currentUser.getVerifyToken());

		addCommonParams(params);
		new HttpClient().postForm(ApiUrls.resetPasswordUrl, params, new ResetPasswordCallback(this, callback));

	}

	public void verifyAndBind(Context context, String phone, String userName, String captcha, String password,
			CommonResult callback) {
		Bundle params = new Bundle();
		// Each optional field is sent only when it is non-empty, so callers can pass null or ""
		// for values they lack. The SMS code is always sent, and the password is hashed.
		if (!CommonUtil.isEmpty(SdkConfig.currentUser.getVerifyToken())) {
			params.putString("vtoken", SdkConfig.currentUser.getVerifyToken());
		}
		if (!CommonUtil.isEmpty(userName))
			params.putString("uname", userName);
		params.putString("smscode", captcha);

		if (!CommonUtil.isEmpty(password)) {
			params.putString("password", CommonUtil.md5Upper(password));
		}

		if (!CommonUtil.isEmpty(phone)) {
			params.putString("phone", phone);
		}

		addCommonParams(params);
		new HttpClient().postForm(ApiUrls.verifyAndBindUrl, params, new VerifyAndBindCallback(this, callback));
	}

	public void saveUser(ApiResult result) {
		SdkConfig.currentUser.update(result);
	}

	public void fetchConfig(CommonResult callback) {
		Bundle params = new Bundle();
		addCommonParams(params);
		new HttpClient().postForm(ApiUrls.configUrl, params, new ConfigCallback(this, callback));
	}

	public void createOrder(String paytype, String platformUid, GardaTroPayInfo lyPayInfo, CommonResult callback) {
		Bundle params = new Bundle();
		// The order carries the pay channel, the caller's order id, the ext data and the notify
		// and return addresses. The amount is sent under both amount and quantity.
		params.putString("orderType", platformUid);
		params.putString("payChannel", paytype);
		params.putString("ext", lyPayInfo.getExt());
		params.putString("currency", "11");
		params.putString("product", "game_" + SdkConfig.gameId);
		params.putString("orderId", lyPayInfo.getOrderId());
		params.putInt("amount", lyPayInfo.getAmount());
		params.putInt("coinPay", 0);
		params.putInt("quantity", lyPayInfo.getAmount());
		params.putString("serverId", SdkConfig.token);
		params.putString("notify", lyPayInfo.getNotifyUrl());
		params.putString("return", lyPayInfo.getReturnUrl());

		// Sends the order id held in GardaTroPayActivity.lyOrderId, but only when it is set.
		if (!CommonUtil.isEmpty(GardaTroPayActivity.lyOrderId))
			params.putString("lyOrderId", GardaTroPayActivity.lyOrderId);

		if (!CommonUtil.isEmpty(lyPayInfo.getGoodsId()))
			params.putString("goodsId", lyPayInfo.getGoodsId());

		addCommonParams(params);
		new HttpClient().postForm(ApiUrls.createOrderUrl, params, new PayCallback(this, callback));
	}

	/**
	 * The password is posted as given, so callers hash it first, as registerByName does.
	 * CommonUtil.putSdkInfo then adds further SDK fields after the common ones.
	 */
	public void register(String username, String phone, String password, CommonResult callback) {
		String ip = DeviceInfo.getIpAddress(true);

		final Bundle params = new Bundle();
		params.putString("uname", username);
		params.putString("password", password);
		params.putString("email", "");
		params.putString("mobile", phone);
		params.putString("gender", "");
		params.putString("regip", ip);
		addCommonParams(params);
		CommonUtil.putSdkInfo(params);
		new HttpClient().postForm(ApiUrls.registerUrl, params, createCallback(callback));

	}

	/**
	 * Wraps a CommonResult in DataCallback, the handler used by the generic fetch, login and
	 * register requests.
	 */
	public ResponseHandler createCallback(final CommonResult callback) {
		return new DataCallback(this, callback);
	}

	public void changePassword(Context context, String oldpwd, String newpwd, CommonResult callback) {
		Bundle params = new Bundle();
		addCommonParams(params);
		params.putString("oldpwd", CommonUtil.md5Upper(oldpwd));
		params.putString("newpwd", CommonUtil.md5Upper(newpwd));
		new HttpClient().postForm(ApiUrls.changePasswordUrl, params, new ChangePasswordCallback(this, callback));
	}

	public void verifyAccount(Context context, String name, String idcard, String smscode,
			CommonResult callback) {
		// The verify request has no field for the identity card number.
		verifyAndBind(context, null, name, smscode, null, callback);
	}

	/**
	 * Hashes the plain password before logging in, because login sends whatever password it
	 * receives.
	 */
	public void loginHashed(String userName, String password, CommonResult callback) {
		login(userName, CommonUtil.md5Upper(password), callback);
	}

	public void login(String username, String password, CommonResult callback) {
		Bundle params = new Bundle();
		params.putString("uname", username);
		params.putString("password", password);
		addCommonParams(params);
		new HttpClient().postForm(ApiUrls.loginUrl, params, createCallback(callback));
	}

	/**
	 * The account and settings requests send only the common fields and the SDK info fields, and
	 * differ only in their endpoint.
	 */
	public void fetchAccount(CommonResult callback) {
		Bundle params = new Bundle();
		addCommonParams(params);
		CommonUtil.putSdkInfo(params);
		new HttpClient().postForm(ApiUrls.accountUrl, params, createCallback(callback));
	}

	public void fetchSettings(CommonResult callback) {
		Bundle params = new Bundle();
		addCommonParams(params);
		CommonUtil.putSdkInfo(params);
		new HttpClient().postForm(ApiUrls.settingsUrl, params, createCallback(callback));
	}
}
