/*
 * Receives the category tree on the main thread and binds it to the side menu, or reports no data
 * when the load failed.
 */
package com.galvelor.nine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvelor.nine.c.CategoryFactory;
import com.galvelor.nine.model.Category;

import java.util.List;

class ShoppingCategoryHandler extends Handler {
	private ShoppingActivity activity;

	ShoppingCategoryHandler(ShoppingActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj == null) {
			activity.noDataHandler.sendEmptyMessage(0);
			return;
		}
		// The group names and the children must line up by index, with a child list for every
		// group, before bindExpandable builds the adapter.
		activity.groups = new CategoryFactory().getCategoryNames();
		activity.children = (List<List<Category>>) msg.obj;
		activity.bindExpandable();
	}
}
