/*
 * Loads the goods at the activity's productUrl, read when the thread runs; the result goes to
 * loadHandler.
 */
package com.galvelor.nine;

class ProductLoadTask extends FeedTask {
	private NineActivity activity;

	ProductLoadTask(NineActivity activity) {
		super(activity.loadHandler);
		this.activity = activity;
	}

	Object load() throws Exception {
		return activity.apiClient.loadProductList(activity.productUrl, activity);
	}
}
