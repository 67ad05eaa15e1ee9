/*
 * Loads a product page from the activity's listUrl; the handler it is given decides whether the
 * page replaces or extends the list.
 */
package com.galvelor.nine;

import android.os.Handler;

class ShoppingProductLoadTask extends FeedTask {
	private ShoppingActivity activity;

	ShoppingProductLoadTask(ShoppingActivity activity) {
		// When no handler is given, the first-page productHandler receives the result.
		this(activity, activity.productHandler);
	}

	ShoppingProductLoadTask(ShoppingActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	Object load() throws Exception {
		return activity.apiClient.loadProductPage(activity.listUrl, activity);
	}
}
