/*
 * Loads the next product page but reports to moreProductHandler, which appends it.
 */
package com.galvelor.nine;

class MoreProductLoadTask extends ShoppingProductLoadTask {

	MoreProductLoadTask(ShoppingActivity activity) {
		super(activity, activity.moreProductHandler);
	}
}
