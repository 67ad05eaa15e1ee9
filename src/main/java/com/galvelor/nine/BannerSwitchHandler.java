/*
 * Moves the banner pager to the activity's currentBanner on the main thread. The index is read
 * when the message is handled, not when it is sent.
 */
package com.galvelor.nine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BannerSwitchHandler extends Handler {
	private NineActivity activity;

	BannerSwitchHandler(NineActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.bannerPager.setCurrentItem(activity.currentBanner);
	}
}
