/*
 * Selects a child category in the shopping side tree. It records the group, child and id, resets
 * the paging state, empties the list, rebinds the tree and loads the first page, then closes the
 * menu.
 */
package com.galvelor.nine;

import android.view.View;
import android.widget.ExpandableListView;

class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {
	private ShoppingActivity activity;

	CategoryChildClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		activity.defaultGroup = groupPosition;
		activity.defaultChild = childPosition;
		activity.catId = activity.children.get(groupPosition).get(childPosition).getId();
		// The picked category pages from its start; the goods shown so far go.
		activity.offset = 0;
		activity.hasMore = null;
		activity.noMoreShown = false;
		activity.canLoadMore = true;
		// A null adapter empties the list at once, so the previous category's goods do not remain
		// while the load runs.
		activity.listView.setAdapter(null);
		activity.bindExpandable();
		activity.loadMore();
		activity.slideHolder.toggle();
		// Returning true marks the click as handled.
		return true;
	}
}
