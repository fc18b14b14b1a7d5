package com.gardatro.sdk.view.fragment.user;
// SKELETON
import android.os.Handler;
import android.widget.*;
import com.gardatro.sdk.view.BaseFragment;
public class PhoneCodeFragment extends BaseFragment {
    static Button getSendCodeButton(PhoneCodeFragment f) { return null; }
    static void setSendCodeButtonText(PhoneCodeFragment f, String text) {}
    static Handler getCountdownHandler(PhoneCodeFragment f) { return null; }
}
