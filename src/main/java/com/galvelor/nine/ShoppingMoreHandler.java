/*
 * Appends a further page of goods to the shown list instead of replacing it.
 */
package com.galvelor.nine;

import com.galvelor.nine.model.ProductPage;

class ShoppingMoreHandler extends ShoppingProductHandler {

	ShoppingMoreHandler(ShoppingActivity activity) {
		super(activity);
	}

	@Override
	void show(ProductPage page) {
		activity.morePage = page;
		// ArrayAdapter works on this same list, so adding and notifying keeps the scroll position,
		// where a new adapter would not.
		activity.products.addAll(page.getProducts());
		activity.productAdapter.notifyDataSetChanged();
		activity.listView.removeFooterView(activity.footerView);
		// Setting canLoadMore back to true allows the next page to be requested.
		activity.canLoadMore = true;
	}
}
