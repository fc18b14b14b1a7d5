/*
 * Runs on the main thread and shows a message through one shared Toast. While the context stays
 * the same, the existing toast is reused with new text and duration, so a new message replaces the
 * current one instead of queueing.
 */
package com.gardatro.sdk.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

final class ToastShower implements Runnable
	{
	     ToastShower(ToastPoster poster, Context context,String text,int duration)
	    {
	        this.poster = poster;
	        this.context = context;
	        this.message = text;
	        this.duration= duration;
	    }

	     @Override
	     public final void run()  {
	    	 
	    	// Locking on ToastUtil.class guards the shared toast and toastContext fields.
	    	synchronized(ToastUtil.class){
	    		// A new Toast is created when the context differs by identity or no toast exists
	    		// yet.
	    		if (ToastUtil.toastContext != this.context || ToastUtil.toast == null)
	             {
	    			 ToastUtil.toastContext = this.context;
	    			 ToastUtil.toast = Toast.makeText(ToastUtil.toastContext, this.message, this.duration);
	             }
	    		 ToastUtil.toast.setText(this.message);
	    		 // The toast is shown centered, with no offset.
	    		 ToastUtil.toast.setGravity(Gravity.CENTER, 0, 0);
	    		 ToastUtil.toast.setDuration(this.duration);
	    		 ToastUtil.toast.show();
			}
	    	    	
	     }
	     

	    final ToastPoster poster;
	    private final Context context;
	    private final String message;
	    private final int duration;
	}
