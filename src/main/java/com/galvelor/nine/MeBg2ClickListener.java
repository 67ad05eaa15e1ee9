/*
 * Opens mePageUrl with page 2 appended, reusing MeBg1ClickListener's click.
 */
package com.galvelor.nine;

class MeBg2ClickListener extends MeBg1ClickListener {

	MeBg2ClickListener(MeActivity activity) {
		super(activity, 2);
	}
}
