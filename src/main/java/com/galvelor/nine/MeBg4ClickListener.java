/*
 * Opens mePageUrl with page 4 appended, reusing MeBg1ClickListener's click.
 */
package com.galvelor.nine;

class MeBg4ClickListener extends MeBg1ClickListener {

	MeBg4ClickListener(MeActivity activity) {
		super(activity, 4);
	}
}
