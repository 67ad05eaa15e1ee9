/*
 * Switches the tab host to the tab that matches the checked radio button.
 */
package com.galvelor.nine;

import android.widget.RadioGroup;

class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	private TabBottomActivity activity;

	TabCheckedChangeListener(TabBottomActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The buttons stand in the tabs' order, so a button's place is its tab's index.
		activity.tabHost.setCurrentTab(group.indexOfChild(group.findViewById(checkedId)));
	}
}
