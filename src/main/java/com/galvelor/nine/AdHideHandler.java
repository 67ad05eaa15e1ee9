/*
 * Hides the ad layout whenever any message arrives. The handler is bound to the main looper, so
 * the view change runs on the UI thread.
 */
package com.galvelor.nine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class AdHideHandler extends Handler {
	private TabBottomActivity activity;

	AdHideHandler(TabBottomActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adLayout.setVisibility(View.GONE);
	}
}
