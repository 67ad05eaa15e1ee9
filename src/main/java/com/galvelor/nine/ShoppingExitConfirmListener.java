/*
 * Binds NineExitConfirmListener to a ShoppingActivity, with all behavior inherited unchanged from
 * it.
 */
package com.galvelor.nine;

class ShoppingExitConfirmListener extends NineExitConfirmListener {

	ShoppingExitConfirmListener(ShoppingActivity activity) {
		super(activity);
	}
}
