/*
 * Opens or closes a side menu on click. The shopping screen reuses it with its own SlideHolder.
 */
package com.galvelor.nine;

import android.view.View;

import com.galvelor.nine.myview.SlideHolder;

class NineCatalogButtonListener implements View.OnClickListener {
	private SlideHolder slideHolder;

	NineCatalogButtonListener(NineActivity activity) {
		// slideHolder is read here, so it must be assigned before this listener is built.
		this(activity.slideHolder);
	}

	NineCatalogButtonListener(SlideHolder slideHolder) {
		this.slideHolder = slideHolder;
	}

	public void onClick(View v) {
		slideHolder.toggle();
	}
}
