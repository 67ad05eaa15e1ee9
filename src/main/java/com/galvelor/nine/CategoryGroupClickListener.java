/*
 * Keeps at most one group of the category tree open, tracking it in selectedGroup, where -1 means
 * none.
 */
package com.galvelor.nine;

import android.view.View;
import android.widget.ExpandableListView;

class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {
	private ShoppingActivity activity;

	CategoryGroupClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// One group is open at a time: opening one closes the other, a second tap closes it.
		if (activity.selectedGroup >= 0) {
			parent.collapseGroup(activity.selectedGroup);
		}
		if (activity.selectedGroup == groupPosition) {
			activity.selectedGroup = -1;
		} else {
			parent.expandGroup(groupPosition);
			activity.selectedGroup = groupPosition;
		}
		// Returning true stops the list from toggling the group a second time by itself.
		return true;
	}
}
