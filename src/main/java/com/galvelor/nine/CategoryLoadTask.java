/*
 * Loads the category tree on a worker thread; FeedTask posts it, or null, to categoryHandler.
 */
package com.galvelor.nine;

class CategoryLoadTask extends FeedTask {
	private ShoppingActivity activity;

	CategoryLoadTask(ShoppingActivity activity) {
		super(activity.categoryHandler);
		this.activity = activity;
	}

	Object load() throws Exception {
		return activity.apiClient.loadCategoryTree(activity);
	}
}
