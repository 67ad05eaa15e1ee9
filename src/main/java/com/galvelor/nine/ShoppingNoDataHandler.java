/*
 * Reports a failed or empty load on the main thread: shows a toast, hides the spinner and drops
 * the loading footer.
 */
package com.galvelor.nine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class ShoppingNoDataHandler extends Handler {
	private ShoppingActivity activity;

	ShoppingNoDataHandler(ShoppingActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showNoDataToast();
		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.removeFooterView(activity.footerView);
	}
}
