/*
 * Redraws the category menu on the main thread whenever a message arrives;
 * CatalogItemClickListener sends one after it changes the selection.
 */
package com.galvelor.nine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NineCatalogHandler extends Handler {
	private NineActivity activity;

	NineCatalogHandler(NineActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.initCatalogList();
	}
}
