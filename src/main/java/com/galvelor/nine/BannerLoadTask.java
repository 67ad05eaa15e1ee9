/*
 * Loads the banner list for the activity's listUrl; FeedTask hands it, or null, to bannerHandler.
 */
package com.galvelor.nine;

class BannerLoadTask extends FeedTask {
	private NineActivity activity;

	BannerLoadTask(NineActivity activity) {
		super(activity.bannerHandler);
		this.activity = activity;
	}

	Object load() throws Exception {
		return activity.apiClient.loadAdList(activity, activity.listUrl);
	}
}
