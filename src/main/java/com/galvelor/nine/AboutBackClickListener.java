/*
 * Finishes the given AboutActivity on click, using SetBackClickListener's behaviour.
 */
package com.galvelor.nine;

class AboutBackClickListener extends SetBackClickListener {

	AboutBackClickListener(AboutActivity activity) {
		super(activity);
	}
}
