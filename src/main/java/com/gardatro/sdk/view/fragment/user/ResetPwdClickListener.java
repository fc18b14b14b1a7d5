package com.gardatro.sdk.view.fragment.user;
// SKELETON
final class ResetPwdClickListener {
    static ResetPasswordFragment getFragment(ResetPwdClickListener l) { return null; }
}
