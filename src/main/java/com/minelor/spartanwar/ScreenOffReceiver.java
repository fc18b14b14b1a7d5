/*
 * Calls pauseGameplay on its activity for every broadcast it receives; GameActivity registers it
 * only for screen-off.
 */
package com.minelor.spartanwar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenOffReceiver extends BroadcastReceiver {
		final GameActivity activity;
		
		ScreenOffReceiver(GameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.pauseGameplay();
		}
		
	}
