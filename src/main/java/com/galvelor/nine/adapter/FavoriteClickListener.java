/*
 * Saves or removes a good's favourite state when its check box is clicked. It goes through the
 * adapter so that favourites mode can drop the row.
 */
package com.galvelor.nine.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.galvelor.nine.model.Product;

class FavoriteClickListener implements View.OnClickListener {

  private ProductAdapter adapter;
  private Product good;

  FavoriteClickListener(ProductAdapter adapter, Product good) {
    this.adapter = adapter;
    this.good = good;
  }

  public void onClick(View v) {
    // The click has already toggled the box, so isChecked gives the new state.
    adapter.setFavorite(good, ((CheckBox) v).isChecked());
  }
}
