/*
 * Receives a loaded ad on the main thread, stores it on the activity and starts loading its image
 * into the ad view.
 */
package com.galvelor.nine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvelor.nine.c.ImageLoader;
import com.galvelor.nine.model.Ad;

class AdShowHandler extends Handler {
	private TabBottomActivity activity;

	AdShowHandler(TabBottomActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null result overwrites the stored ad too, so clicks do nothing until a later ad
		// arrives.
		activity.ad = (Ad) msg.obj;
		if (activity.ad != null) {
			new ImageLoader(activity).display(activity.ad.getImageUrl(), activity,
					activity.adImageView, 400, R.drawable.stub);
		}
	}
}
