package com.gardatro.sdk.view.fragment.user;
// SKELETON
import android.os.Handler;
import android.widget.*;
import com.gardatro.sdk.view.BaseFragment;
public class BindUsernameFragment extends BaseFragment {
    static CheckBox getAgreementCheckBox(BindUsernameFragment f) { return null; }
    static boolean isUsernameValid(BindUsernameFragment f) { return false; }
    static boolean isPasswordValid(BindUsernameFragment f) { return false; }
    static EditText getUsernameInput(BindUsernameFragment f) { return null; }
    static EditText getPasswordInput(BindUsernameFragment f) { return null; }
}
