/*
 * Fetches the ad for the app id kept in resources on a worker thread; FeedTask posts it, or null,
 * to adShowHandler.
 */
package com.galvelor.nine;

import com.galvelor.nine.c.ResponseParser;

class AdTimerTask extends FeedTask {
	private TabBottomActivity activity;

	AdTimerTask(TabBottomActivity activity) {
		super(activity.adShowHandler);
		this.activity = activity;
	}

	Object load() throws Exception {
		return new ResponseParser().loadAd(activity, activity.getString(R.string.ad_app_id));
	}
}
