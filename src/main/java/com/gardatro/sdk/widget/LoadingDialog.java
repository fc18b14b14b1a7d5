/*
 * Creates a progress dialog using the "ly_progress_dialog" style and a layout looked up by name.
 * createDialog returns it unshown, so the caller must call show.
 */
package com.gardatro.sdk.widget;

import android.app.Dialog;
import android.content.Context;

import com.gardatro.sdk.d.ResourceUtil;

public class LoadingDialog extends Dialog {
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog createDialog(Context context) {
		int styleResId = ResourceUtil.getStyleResId(context, "ly_progress_dialog");
		LoadingDialog dialog = new LoadingDialog(context, styleResId);
		dialog.setContentView(ResourceUtil.getLayoutResId(context, "ly_proress_dialog_layout"));
		
		return dialog;
	}

}
