/*
 * Cancels the me screen's exit dialog through NineExitCancelListener.
 */
package com.galvelor.nine;

class MeExitCancelListener extends NineExitCancelListener {

	MeExitCancelListener(MeActivity activity) {
		super(activity);
	}
}
