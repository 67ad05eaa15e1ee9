/*
 * Draws each category as a one-line text row with its icon on the left.
 */
package com.galvelor.nine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galvelor.nine.model.Category;

import java.util.List;

/** The category menu: each entry's name beside its icon, the selected icon for the selected one. */
public class CatalogAdapter extends ArrayAdapter<Category> {

  public CatalogAdapter(Context context, List<Category> categories) {
    // The platform's simple_list_item_1 row is a single TextView, which the cast in getView relies
    // on.
    super(context, android.R.layout.simple_list_item_1, categories);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // super.getView reuses convertView when it is given and fills it with the item's toString; the
    // next line replaces that text.
    TextView view = (TextView) super.getView(position, convertView, parent);
    Category category = getItem(position);
    view.setText(category.getName());
    // The zeros leave the top, right and bottom drawables empty; an icon id of 0 clears the left
    // one as well.
    view.setCompoundDrawablesWithIntrinsicBounds(category.getIcon(), 0, 0, 0);
    return view;
  }
}
