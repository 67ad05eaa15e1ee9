/*
 * Opens mePageUrl with page 3 appended, reusing MeBg1ClickListener's click.
 */
package com.galvelor.nine;

class MeBg3ClickListener extends MeBg1ClickListener {

	MeBg3ClickListener(MeActivity activity) {
		super(activity, 3);
	}
}
