package com.gardatro.sdk.view.fragment.user;
// SKELETON
import android.os.Handler;
import android.widget.*;
import com.gardatro.sdk.view.BaseFragment;
public class ResetPasswordFragment extends BaseFragment {
}
