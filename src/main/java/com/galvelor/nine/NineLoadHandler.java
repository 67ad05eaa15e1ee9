/*
 * Shows NineActivity's loaded goods on the main thread. It hides the spinner and gives the list a
 * fresh adapter, or clears the list and shows a toast when the load failed.
 */
package com.galvelor.nine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.galvelor.nine.adapter.ProductAdapter;
import com.galvelor.nine.model.Product;

import java.util.List;

class NineLoadHandler extends Handler {
	private NineActivity activity;

	NineLoadHandler(NineActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.loadingLayout.setVisibility(View.GONE);
		// Products and adapter are replaced, not merged, so each load shows only the current
		// category.
		activity.products = (List<Product>) msg.obj;
		activity.productAdapter = activity.products == null ? null
				: new ProductAdapter(activity, activity.products, 0);
		// A null adapter empties the list, so after a failed load no goods of an earlier category
		// remain.
		activity.listView.setAdapter(activity.productAdapter);
		if (activity.products == null) {
			activity.showNoDataToast();
		}
	}
}
