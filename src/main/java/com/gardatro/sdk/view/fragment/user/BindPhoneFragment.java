package com.gardatro.sdk.view.fragment.user;
// SKELETON
import android.os.Handler;
import android.widget.*;
import com.gardatro.sdk.view.BaseFragment;
public class BindPhoneFragment extends BaseFragment {
    static EditText getFirstInput(BindPhoneFragment f) { return null; }
    static EditText getSecondInput(BindPhoneFragment f) { return null; }
    static boolean isFirstValid(BindPhoneFragment f) { return false; }
    static boolean isSecondValid(BindPhoneFragment f) { return false; }
}
