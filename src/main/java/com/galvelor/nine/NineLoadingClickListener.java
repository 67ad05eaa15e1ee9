/*
 * Retries the product load on click, using the activity's current productUrl.
 */
package com.galvelor.nine;

import android.view.View;

class NineLoadingClickListener implements View.OnClickListener {
	private NineActivity activity;

	NineLoadingClickListener(NineActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.loadProducts();
	}
}
