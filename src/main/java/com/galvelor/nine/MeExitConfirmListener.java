/*
 * Ends the app from the me tab through NineExitConfirmListener's finish.
 */
package com.galvelor.nine;

class MeExitConfirmListener extends NineExitConfirmListener {

	MeExitConfirmListener(MeActivity activity) {
		super(activity);
	}
}
