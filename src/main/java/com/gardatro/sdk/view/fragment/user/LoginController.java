package com.gardatro.sdk.view.fragment.user;
// SKELETON
import com.gardatro.sdk.LogoutResultCallback;
final class LoginController extends LogoutResultCallback {
    static ResetPwdClickListener getProvider(LoginController c) { return null; }
}
