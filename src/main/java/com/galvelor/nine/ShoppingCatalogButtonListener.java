/*
 * Toggles the shopping screen's side menu, reusing NineCatalogButtonListener's click.
 */
package com.galvelor.nine;

class ShoppingCatalogButtonListener extends NineCatalogButtonListener {

	ShoppingCatalogButtonListener(ShoppingActivity activity) {
		super(activity.slideHolder);
	}
}
