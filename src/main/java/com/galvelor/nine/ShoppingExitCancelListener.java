/*
 * Binds NineExitCancelListener to a ShoppingActivity, with all behavior inherited unchanged from
 * it.
 */
package com.galvelor.nine;

class ShoppingExitCancelListener extends NineExitCancelListener {

	ShoppingExitCancelListener(ShoppingActivity activity) {
		super(activity);
	}
}
