package com.gardatro.sdk.view.fragment.user;
// SKELETON
import android.os.Handler;
import android.widget.*;
import com.gardatro.sdk.view.BaseFragment;
public class ForgetPasswordFragment extends BaseFragment {
    static boolean isPhoneValid(ForgetPasswordFragment f) { return false; }
    static boolean isCodeValid(ForgetPasswordFragment f) { return false; }
    static EditText getPhoneInput(ForgetPasswordFragment f) { return null; }
    static EditText getCodeInput(ForgetPasswordFragment f) { return null; }
    static Button getSendCodeButton(ForgetPasswordFragment f) { return null; }
    static void setSendCodeButtonText(ForgetPasswordFragment f, String text) {}
    static Handler getCountdownHandler(ForgetPasswordFragment f) { return null; }
    static ProgressBar getProgressBar(ForgetPasswordFragment f) { return null; }
}
