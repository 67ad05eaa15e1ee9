/*
 * Takes the loaded banner list on the main thread, stores it on the activity and rebuilds the
 * banner pager.
 */
package com.galvelor.nine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvelor.nine.model.Ad;

import java.util.List;

class NineBannerHandler extends Handler {
	private NineActivity activity;

	NineBannerHandler(NineActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	/**
	 * The cast is unchecked; BannerLoadTask is the task that posts its List of Ad here.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Without banners for this category the ones shown stay.
		if (msg.obj != null) {
			activity.banners = (List<Ad>) msg.obj;
			activity.initBanners();
		}
	}
}
