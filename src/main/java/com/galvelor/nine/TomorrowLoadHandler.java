/*
 * Fills the tomorrow list on the main thread once the load ends, or shows a retry toast when it
 * got nothing.
 */
package com.galvelor.nine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galvelor.nine.adapter.ProductAdapter;
import com.galvelor.nine.model.Product;

import java.util.List;

class TomorrowLoadHandler extends Handler {
	private TomorrowActivity activity;

	TomorrowLoadHandler(TomorrowActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// The spinner is hidden in both cases, so a failed load never leaves it showing.
		activity.loadingLayout.setVisibility(View.GONE);
		if (msg.obj == null) {
			Toast.makeText(activity, "没有数据，请重试！", Toast.LENGTH_SHORT).show();
		} else {
			// Mode 0 keeps unfavourited goods in the list; mode 1 would drop them.
			activity.listView.setAdapter(new ProductAdapter(activity, (List<Product>) msg.obj, 0));
		}
	}
}
