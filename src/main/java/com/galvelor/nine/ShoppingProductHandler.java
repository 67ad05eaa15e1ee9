/*
 * Handles a loaded product page on the main thread. A missing page or product list goes to
 * noDataHandler; otherwise the paging state advances and show puts the goods in a new adapter.
 * ShoppingMoreHandler overrides show so that it appends instead.
 */
package com.galvelor.nine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.galvelor.nine.adapter.ProductAdapter;
import com.galvelor.nine.model.ProductPage;

class ShoppingProductHandler extends Handler {
	/**
	 * Package-visible so that ShoppingMoreHandler's show can reach the activity.
	 */
	ShoppingActivity activity;

	ShoppingProductHandler(ShoppingActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ProductPage page = (ProductPage) msg.obj;
		if (page == null || page.getProducts() == null) {
			activity.noDataHandler.sendEmptyMessage(0);
			return;
		}
		// "0" says more pages follow; the next one starts past the goods received.
		activity.hasMore = page.getIsEnd();
		// Example: with offset 20, a page of 20 goods moves the offset to 40.
		activity.offset += page.getGoodsCount();
		show(page);
	}

	/**
	 * Keeps the page and its list on the activity, so later pages can be appended to this list.
	 */
	void show(ProductPage page) {
		activity.productPage = page;
		activity.products = page.getProducts();
		activity.productAdapter = new ProductAdapter(activity, activity.products, 0);
		activity.listView.setAdapter(activity.productAdapter);
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
