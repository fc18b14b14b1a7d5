/*
 * Builds the pay page. It inflates the layout by resource name, reads the GardaTroPayInfo
 * argument, shows the amount and description, and wires the close, expand and pay-method
 * listeners. Those listeners sit in the same package and read moreButton, moreText and payInfo
 * directly, so onCreateView must set these fields before any click.
 */
package com.gardatro.sdk.view.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.sdk.adapter.PayTypeAdapter;
import com.gardatro.sdk.d.CommonUtil;
import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.view.BaseFragment;

public class PayFragment extends BaseFragment
{

    public PayFragment()
    {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // Layout and view ids are resolved from their names at runtime through ResourceUtil.
        View view = inflater.inflate(ResourceUtil.getLayoutResId(getActivity(), "ly_fragment_pay_layout"), container, false);
        // The arguments must hold a GardaTroPayInfo under "info". The amount and description below
        // read it directly.
        payInfo = (GardaTroPayInfo) getArguments().getSerializable("info");

        closeButton = (ImageView) view.findViewById(ResourceUtil.getIdResId(getActivity(), "ly_pay_close"));
        sumMoneyText = (TextView) view.findViewById(ResourceUtil.getIdResId(getActivity(), "ly_pay_sum_money"));
        moreButton = (ImageView) view.findViewById(ResourceUtil.getIdResId(getActivity(), "ly_pay_more_btn"));
        moreText = (TextView) view.findViewById(ResourceUtil.getIdResId(getActivity(), "ly_pay_more_text"));
        cpList = (GridView) view.findViewById(ResourceUtil.getIdResId(getActivity(), "ly_pay_cp_list"));

        // While it stays GONE, the more button and its toggle cannot be tapped. Its touch area is
        // still widened by 10 on each side.
        moreButton.setVisibility(View.GONE);
        CommonUtil.expandTouchArea(moreButton, 10, 10, 10, 10);

        closeButton.setOnClickListener(new BackButtonListener(this));

        // 金额以分为单位，显示时换算为元
        int payMoney = payInfo.getAmount();
        // The amount is in fen, so 1999 shows as "19.99" and 100 shows as "1.0".
        float showMoney = payMoney / 100F;
        sumMoneyText.setText(String.valueOf(showMoney));

        moreText.setText(payInfo.getDescription());
        // The text starts collapsed at height 0, which MoreToggleListener reads as the collapsed
        // state.
        moreText.setHeight(0);

        moreButton.setOnClickListener(new MoreToggleListener(this));

        // The grid entries come from the "ly_pay_cp_list" string array. ItemClickListener acts by
        // position, so the first entry is the one that starts AlipayHelper.pay.
        cpAdapter = new PayTypeAdapter(getActivity(), getResources().getStringArray(ResourceUtil.getArrayResId(
                getActivity(), "ly_pay_cp_list")));
        cpList.setAdapter(cpAdapter);
        cpList.setOnItemClickListener(new ItemClickListener(this));

        return view;
    }

    private ImageView closeButton;
    private TextView sumMoneyText;
    /**
     * These fields are package-private so the listener classes can read them.
     */
    ImageView moreButton;
    TextView moreText;
    private GridView cpList;
    GardaTroPayInfo payInfo;
    private PayTypeAdapter cpAdapter;

}
