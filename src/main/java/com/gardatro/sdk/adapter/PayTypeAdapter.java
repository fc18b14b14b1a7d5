/*
 * Supplies a list widget with one text row per payment-type label from the given array, building
 * and recycling rows through ViewHolder, with the layout and view ids looked up by resource name
 * at run time.
 */
package com.gardatro.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatro.sdk.d.ResourceUtil;
import com.gardatro.sdk.model.ViewHolder;

public class PayTypeAdapter extends BaseAdapter {
	private Context context;
	private String[] payTypes;
	public PayTypeAdapter(Context context, String[] payTypes){
		this.context = context;
		this.payTypes = payTypes;
	}
	@Override
	public int getCount() {
		return payTypes.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Resource ids are resolved by name on every call, so the host app must contain the
		// ly_pay_list_item layout and the ly_pay_type id under exactly these names.
		ViewHolder holder = ViewHolder.get(context, view, viewGroup,  ResourceUtil.getLayoutResId(context, "ly_pay_list_item"), position);
		TextView textView = (TextView)holder.getView(ResourceUtil.getIdResId(context, "ly_pay_type"));
		textView.setText(payTypes[position]);
		return holder.getRootView();
	}

}
