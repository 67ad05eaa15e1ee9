/*
 * Switches the shown category when a menu entry is tapped. It marks that entry alone as selected,
 * redraws the menu, retitles the screen, points the product url at the category, reloads goods and
 * banners, and then closes the side menu.
 */
package com.galvelor.nine;

import android.view.View;
import android.widget.AdapterView;

import com.galvelor.nine.model.Category;
import com.galvelor.nine.util.ApiUrls;

class CatalogItemClickListener implements AdapterView.OnItemClickListener {
	private NineActivity activity;

	CatalogItemClickListener(NineActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clearing every flag first leaves exactly one entry marked selected.
		for (Category category : activity.catalogs) {
			category.setSelected(0);
		}
		Category picked = activity.catalogs.get(position);
		picked.setSelected(1);
		// NineCatalogHandler redraws the menu on the main thread when this message arrives.
		activity.catHandler.sendEmptyMessage(0);
		activity.currentCatId = Integer.parseInt(picked.getId());
		activity.titleView.setText(picked.getName());
		// Example: an id of "12" gives productsUrl + "?cid=12".
		activity.productUrl = ApiUrls.productsUrl + "?cid=" + picked.getId();
		// productUrl must be set before this call, because ProductLoadTask reads it when its
		// thread runs.
		activity.loadProducts();
		activity.loadBanners();
		activity.slideHolder.toggle();
	}
}
